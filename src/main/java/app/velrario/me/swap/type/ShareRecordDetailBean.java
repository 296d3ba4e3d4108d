/*
 * Response envelope holding a ShareRecordDetailData payload, a message and an int result, each
 * mapped by Gson from the data, message and result keys; absent keys leave null or 0.
 */
package app.velrario.me.swap.type;

import com.google.gson.annotations.SerializedName;

public class ShareRecordDetailBean {

	@SerializedName("data")
	private ShareRecordDetailData mData;

	@SerializedName("message")
	private String mMessage;

	@SerializedName("result")
	private int mResult;

	public ShareRecordDetailData getData(){
		return mData;
	}

	public String getMessage(){
		return mMessage;
	}

	public int getResult(){
		return mResult;
	}

	public void setData(ShareRecordDetailData data){
		mData = data;
	}

	public void setMessage(String message){
		mMessage = message;
	}

	public void setResult(int result){
		mResult = result;
	}
}
