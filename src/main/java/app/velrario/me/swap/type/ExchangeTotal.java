/*
 * Gson-mapped holder for the number_of_books and number_of_people totals; each stays 0 when its
 * JSON key is absent, since both are plain ints.
 */
package app.velrario.me.swap.type;

import com.google.gson.annotations.SerializedName;

public class ExchangeTotal{

	@SerializedName("number_of_books")
	private int mNumberOfBooks;

	@SerializedName("number_of_people")
	private int mNumberOfPeople;

	public int getNumberOfBooks(){
		return mNumberOfBooks;
	}

	public int getNumberOfPeople(){
		return mNumberOfPeople;
	}

	public void setNumberOfBooks(int numberOfBooks){
		mNumberOfBooks = numberOfBooks;
	}

	public void setNumberOfPeople(int numberOfPeople){
		mNumberOfPeople = numberOfPeople;
	}
}
