/*
 * Wraps a list response as Gson reads it: "result" and "message" at the top level, with the paged
 * records under "data" as a ShareRecordListData.
 */
package app.velrario.me.swap.type;

import com.google.gson.annotations.SerializedName;

public class ShareRecordListBean {
    @SerializedName(value = "data")
    private ShareRecordListData mData;
    @SerializedName(value = "message")
    private String mMessage;
    /**
     * result is a primitive int, so an absent or null key reads as 0 rather than null.
     */
    @SerializedName(value = "result")
    private int mResult;

    public ShareRecordListData getData() {
        return mData;
    }

    public String getMessage() {
        return mMessage;
    }

    public int getResult() {
        return mResult;
    }

    public void setData(ShareRecordListData data) {
        mData = data;
    }

    public void setMessage(String message) {
        mMessage = message;
    }

    public void setResult(int result) {
        mResult = result;
    }
}
