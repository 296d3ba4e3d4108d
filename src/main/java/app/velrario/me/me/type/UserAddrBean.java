/*
 * Top-level Gson shape of a user address response: a result code, message text, and a UserAddrData
 * under data holding the address list; data is null when that key is missing.
 */
package app.velrario.me.me.type;

import com.google.gson.annotations.SerializedName;

public class UserAddrBean
{
	@SerializedName("result")
	private int mResult;
	@SerializedName("message")
	private String mMessage;
	@SerializedName("data")
	private UserAddrData mData;

	public void setResult(int result)
	{
		mResult = result;
	}

	public void setMessage(String message)
	{
		mMessage = message;
	}

	public void setData(UserAddrData data)
	{
		mData = data;
	}

	public int getResult()
	{
		return mResult;
	}

	public String getMessage()
	{
		return mMessage;
	}

	public UserAddrData getData()
	{
		return mData;
	}
}
