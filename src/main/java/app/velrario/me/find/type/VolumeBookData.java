/*
 * Gson-mapped response envelope with a list of DetailData under "data", a "message" string and an
 * integer "result" code. It only stores and returns these fields and checks none of them.
 */
package app.velrario.me.find.type;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VolumeBookData {
	@SerializedName("data")
	private List<DetailData> mData;
	@SerializedName("message")
	private String mMessage;
	
	@SerializedName("result")
	private int mResult;

	public List<DetailData> getData() {
		return mData;
	}

	
	public String getMessage() {
		return mMessage;
	}


	public int getResult() {
		return mResult;
	}

	public void setData(List<DetailData> data) {
		mData = data;
	}

	public void setMessage(String message) {
		mMessage = message;
	}
	
	public void setResult(int result) {
		mResult = result;
	}
	
	
}
