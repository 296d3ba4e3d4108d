/*
 * Response envelope from JSON: a ShareBeanData payload, a message string and an int result, mapped
 * by Gson through the SerializedName keys; absent keys leave null or 0.
 */
package app.velrario.me.swap.type;

import com.google.gson.annotations.SerializedName;

public class ShareBean {

	@SerializedName("data")
	private ShareBeanData mData;

	@SerializedName("message")
	private String mMessage;

	@SerializedName("result")
	private int mResult;

	public ShareBeanData getData(){
		return mData;
	}

	public String getMessage(){
		return mMessage;
	}

	public int getResult(){
		return mResult;
	}

	public void setData(ShareBeanData data){
		mData = data;
	}

	public void setMessage(String message){
		mMessage = message;
	}

	public void setResult(int result){
		mResult = result;
	}
}
