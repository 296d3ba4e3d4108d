/*
 * Gson target for a response envelope whose data key holds a CollectListData, with the message
 * string and integer result code beside it. A missing data key leaves getData() null.
 */
package app.velrario.me.me.type;

import com.google.gson.annotations.SerializedName;

public class CollectListBean {
    @SerializedName("data")
    private CollectListData mData;
    @SerializedName("message")
    private String mMessage;
    @SerializedName("result")
    private int mResult;

    public CollectListData getData() {
        return mData;
    }

    public String getMessage() {
        return mMessage;
    }

    public int getResult() {
        return mResult;
    }

    public void setData(CollectListData data) {
        mData = data;
    }

    public void setMessage(String message) {
        mMessage = message;
    }

    public void setResult(int result) {
        mResult = result;
    }
}
