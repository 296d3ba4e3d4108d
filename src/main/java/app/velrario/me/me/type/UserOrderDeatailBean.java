/*
 * Envelope for the order-detail response: Gson fills result and message as sent, and data with a
 * UserOrderDeatailData that carries a single order. Like UserBookCartListBean, it is not
 * Parcelable.
 */
package app.velrario.me.me.type;

import com.google.gson.annotations.SerializedName;

public class UserOrderDeatailBean {

    @SerializedName("data")
    private UserOrderDeatailData mData;
    @SerializedName("message")
    private String mMessage;
    @SerializedName("result")
    private int mResult;

    public UserOrderDeatailData getData() {
        return mData;
    }

    public void setData(UserOrderDeatailData data) {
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
