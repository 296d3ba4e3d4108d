/*
 * Top-level shape of a recharge response as parsed by Gson: an integer result, a message string,
 * and a nested RechargeData under data, which stays null if that key is absent.
 */
package app.velrario.me.me.type;

import com.google.gson.annotations.SerializedName;

public class RechargeBean
{
	@SerializedName("result")
	private int mResult;
	@SerializedName("message")
	private String mMessage;
	@SerializedName("data")
	private RechargeData mData;

	public void setResult(int result)
	{
		mResult = result;
	}

	public void setMessage(String message)
	{
		mMessage = message;
	}

	public void setData(RechargeData data)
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

	public RechargeData getData()
	{
		return mData;
	}
}
