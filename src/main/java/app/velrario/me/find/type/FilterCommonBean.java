/*
 * Acts as a response envelope that Gson fills from the keys "data", "message" and "result". It
 * holds a FilterCommonData payload, a message text and an int result code.
 */
package app.velrario.me.find.type;

import com.google.gson.annotations.SerializedName;

public class FilterCommonBean {

    @SerializedName("data")
    private FilterCommonData mData;
    @SerializedName("message")
    private String mMessage;
    @SerializedName("result")
    private int mResult;

    public FilterCommonData getData() {
        return mData;
    }

    public void setData(FilterCommonData data) {
        mData = data;
    }

    public String getMessage() {
        return mMessage;
    }

    public void setMessage(String message) {
        mMessage = message;
    }

    public int getResult() {
        return mResult;
    }

    public void setResult(int result) {
        mResult = result;
    }
}
