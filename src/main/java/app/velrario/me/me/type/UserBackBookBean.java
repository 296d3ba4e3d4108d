/*
 * Top-level Gson shape of a response with result, message and a UserBackBookData under data, whose
 * order field holds a UserBookCartList; data stays null when that key is missing.
 */
package app.velrario.me.me.type;

import com.google.gson.annotations.SerializedName;

public class UserBackBookBean
{
	@SerializedName("result")
	private int mResult;
	@SerializedName("message")
	private String mMessage;
	@SerializedName("data")
	private UserBackBookData mData;

	public void setResult(int result)
	{
		mResult = result;
	}

	public void setMessage(String message)
	{
		mMessage = message;
	}

	public void setData(UserBackBookData data)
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

	public UserBackBookData getData()
	{
		return mData;
	}
}
