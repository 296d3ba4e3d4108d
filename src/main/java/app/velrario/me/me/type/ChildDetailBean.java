/*
 * Gson target for a response envelope whose data key holds a ChildDetailData. The child itself is
 * reached through getData().getChild(), and either step can be null when a key is absent.
 */
package app.velrario.me.me.type;

import com.google.gson.annotations.SerializedName;

public class ChildDetailBean {
    @SerializedName("data")
    private ChildDetailData mData;
    @SerializedName("message")
    private String mMessage;
    @SerializedName("result")
    private int mResult;

    public ChildDetailData getData() {
        return mData;
    }

    public String getMessage() {
        return mMessage;
    }

    public int getResult() {
        return mResult;
    }

    public void setData(ChildDetailData data) {
        mData = data;
    }

    public void setMessage(String message) {
        mMessage = message;
    }

    public void setResult(int result) {
        mResult = result;
    }
}
