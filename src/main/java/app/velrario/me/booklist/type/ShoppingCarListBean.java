/*
 * Gson envelope for the shopping-cart response, holding a result code, a message and a data object
 * parsed into ShoppingCarListData. Gson follows the field type, so the data key must hold a JSON
 * object rather than an array.
 */
package app.velrario.me.booklist.type;

import com.google.gson.annotations.SerializedName;

public class ShoppingCarListBean {

    @SerializedName("result")
    private int mResult;
    @SerializedName("message")
    private String mMessage;
    @SerializedName("data")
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
