/*
 * Gson target for a WeChat order-placement response, which pairs the int result code and message
 * with a WeixinOrderData payload; a result key absent from the JSON leaves the code at 0.
 */
package app.velrario.me.platform.type;

import com.google.gson.annotations.SerializedName;

/**
 * @类描述: 微信下单
 */
public class WeixinOrderBean {

    @SerializedName("data") private WeixinOrderData mData;
    @SerializedName("result") private int mResult;
    @SerializedName("message") private String mMessage;

    public WeixinOrderData getData() {
        return mData;
    }

    public void setData(WeixinOrderData data) {
        mData = data;
    }

    public int getResult() {
        return mResult;
    }

    public void setResult(int result) {
        mResult = result;
    }

    public String getMessage() {
        return mMessage;
    }

    public void setMessage(String message) {
        mMessage = message;
    }

}
