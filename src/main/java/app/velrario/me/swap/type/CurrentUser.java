/*
 * Gson-mapped holder for the user's books_count and point_amount JSON values; either stays 0 when
 * its key is absent.
 */
package app.velrario.me.swap.type;

import com.google.gson.annotations.SerializedName;

public class CurrentUser{

	@SerializedName("books_count")
	private int mBooksCount;

	@SerializedName("point_amount")
	private int mPointAmount;

	public int getBooksCount(){
		return mBooksCount;
	}

	public int getPointAmount(){
		return mPointAmount;
	}

	public void setBooksCount(int booksCount){
		mBooksCount = booksCount;
	}

	public void setPointAmount(int pointAmount){
		mPointAmount = pointAmount;
	}
}
