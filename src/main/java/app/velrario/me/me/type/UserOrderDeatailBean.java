package app.velrario.me.me.type;

import com.google.gson.a.b;

/**
 * Envelope for a single order, with the same shape as UserBookCartListBean. It is not Parcelable,
 * though the order inside it is.
 */
public class UserOrderDeatailBean {

    @b(a = "data")
    private UserOrderDeatailData mData;
    @b(a = "message")
    private String mMessage;
    @b(a = "result")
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
