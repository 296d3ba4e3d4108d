/*
 * Gson target for a response envelope. Its data key holds a list of AbilityCategrayData, beside a
 * message string and an integer result code. When a key is missing, Gson leaves the list and
 * message null and the result 0.
 */
package app.velrario.me.me.type;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Encapsulate types returned by interface
 */
public  class AbilityCategrayBean {
    @SerializedName("data")
    private List<AbilityCategrayData> mData;
    @SerializedName("message")
    private String mMessage;
    @SerializedName("result")
    private int mResult;

    public List<AbilityCategrayData> getData() {
        return mData;
    }

    public String getMessage() {
        return mMessage;
    }

    public int getResult() {
        return mResult;
    }

    public void setData(List<AbilityCategrayData> data) {
        mData = data;
    }

    public void setMessage(String message) {
        mMessage = message;
    }

    public void setResult(int result) {
        mResult = result;
    }
}
