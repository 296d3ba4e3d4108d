/*
 * Gson target for a response envelope whose data key holds a MeBooklistEnumData, beside the
 * message string and integer result code. A missing data key leaves getData() null.
 */
package app.velrario.me.me.type;

import com.google.gson.annotations.SerializedName;

public class MeBooklistEnumBean {
    @SerializedName("data")
    private MeBooklistEnumData mData;
    @SerializedName("message")
    private String mMessage;
    @SerializedName("result")
    private int mResult;

    public MeBooklistEnumData getData() {
        return mData;
    }

    public String getMessage() {
        return mMessage;
    }

    public int getResult() {
        return mResult;
    }

    public void setData(MeBooklistEnumData data) {
        mData = data;
    }

    public void setMessage(String message) {
        mMessage = message;
    }

    public void setResult(int result) {
        mResult = result;
    }
}
