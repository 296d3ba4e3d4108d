/*
 * Top-level envelope for the order-list response: Gson fills result and message as sent, and data
 * holds the paged list of orders. Unlike UserInfoBean, it is not Parcelable.
 */
package app.velrario.me.me.type;

import com.google.gson.annotations.SerializedName;

public class UserBookCartListBean {

    @SerializedName("data")
    private UserBookCartListData mData;
    @SerializedName("message")
    private String mMessage;
    @SerializedName("result")
    private int mResult;

    public UserBookCartListData getData() {
        return mData;
    }

    public void setData(UserBookCartListData data) {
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
