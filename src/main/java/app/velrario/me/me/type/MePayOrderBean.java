/*
 * Gson target for a response envelope whose data key holds a UserBookCartList, with the message
 * string and integer result code beside it. A missing data key leaves getData() null.
 */
package app.velrario.me.me.type;

import com.google.gson.annotations.SerializedName;

public class MePayOrderBean {
    @SerializedName("data")
    private UserBookCartList mData;
    @SerializedName("message")
    private String mMessage;
    @SerializedName("result")
    private int mResult;

    public UserBookCartList getData() {
        return mData;
    }

    public String getMessage() {
        return mMessage;
    }

    public int getResult() {
        return mResult;
    }

    public void setData(UserBookCartList data) {
        mData = data;
    }

    public void setMessage(String message) {
        mMessage = message;
    }

    public void setResult(int result) {
        mResult = result;
    }
}
