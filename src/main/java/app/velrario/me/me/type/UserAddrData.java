/*
 * Wraps the list key of an address response as a list of ShoppingOrderAddress; Gson leaves it
 * null, not empty, when the key is absent.
 */
package app.velrario.me.me.type;

import app.velrario.me.booklist.type.ShoppingOrderAddress;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserAddrData
{
	@SerializedName("list")
	private List<ShoppingOrderAddress> mItems;

	public void setItems(List<ShoppingOrderAddress> items)
	{
		mItems = items;
	}

	public List<ShoppingOrderAddress> getItems()
	{
		return mItems;
	}
}
