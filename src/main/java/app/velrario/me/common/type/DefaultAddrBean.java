/*
 * Gson-mapped response wrapper holding a result code, a message and a single ShoppingOrderAddress
 * under data, unlike the list-based AddressDictBean.
 */
package app.velrario.me.common.type;

import app.velrario.me.booklist.type.ShoppingOrderAddress;

import com.google.gson.annotations.SerializedName;

public class DefaultAddrBean {

    @SerializedName("result")
    private int mResult;
    /**
     * Bound to the JSON key data. It holds one address object, so a JSON array here would not map.
     */
    @SerializedName("data")
    private ShoppingOrderAddress mData;
    @SerializedName("message")
    private String mMessage;

    public int getResult() {
        return mResult;
    }

    public void setResult(int result) {
        mResult = result;
    }

    public ShoppingOrderAddress getData() {
        return mData;
    }

    public void setData(ShoppingOrderAddress data) {
        mData = data;
    }

    public String getMessage() {
        return mMessage;
    }

    public void setMessage(String message) {
        mMessage = message;
    }

}
