/*
 * Holds the order key of a response, decoded by Gson into a UserBookCartList.
 */
package app.velrario.me.me.type;

import com.google.gson.annotations.SerializedName;

public class UserBackBookData
{
	@SerializedName("order")
	private UserBookCartList mOrder;

	public void setOrder(UserBookCartList order)
	{
		mOrder = order;
	}

	public UserBookCartList getOrder()
	{
		return mOrder;
	}
}
