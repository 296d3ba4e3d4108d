package app.velrario.me.booklist.type;

import com.google.gson.a.b;

/**
 * Response envelope whose data holds the user balance and the order.
 */
public class ShoppingCarListBean {

    @b(a = "result")
    private int mResult;
    @b(a = "message")
    private String mMessage;
    @b(a = "data")
    private ShoppingCarListData mData;

    public int getResult() {
        return mResult;
    }

    public void setResult(int result) {
        this.mResult = result;
    }

    public String getMessage() {
        return mMessage;
    }

    public void setMessage(String message) {
        this.mMessage = message;
    }

    public ShoppingCarListData getData() {
        return mData;
    }

    public void setData(ShoppingCarListData data) {
        this.mData = data;
    }


}
