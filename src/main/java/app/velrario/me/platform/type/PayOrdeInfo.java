/*
 * Wraps one payment order that may carry an Alipay order, a WeChat order and an app key. Gson
 * reads it from JSON, and it passes through Parcels with the two nested orders written as
 * Parcelables.
 */
package app.velrario.me.platform.type;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * @类描述: 支付订单信息
 */

public class PayOrdeInfo implements Parcelable {

    @SerializedName("alipay_app_order")
    private ALiPayOrderData mAlipayAppOrder;
    @SerializedName("app_key")
    private String mAppKey;
    @SerializedName("wx_app_order")
    private WeixinOrderData mWxAppOrder;

    public PayOrdeInfo() {
    }

    /**
     * The order must match writeToParcel: app key, then WeChat order, then Alipay order; each
     * nested read uses that class's loader so that its CREATOR can be found.
     */
    protected PayOrdeInfo(Parcel in) {
        mAppKey = in.readString();
        mWxAppOrder = in.readParcelable(WeixinOrderData.class.getClassLoader());
        mAlipayAppOrder = in.readParcelable(ALiPayOrderData.class.getClassLoader());
    }

    public static final Creator<PayOrdeInfo> CREATOR = new Creator<PayOrdeInfo>() {
        @Override
        public PayOrdeInfo createFromParcel(Parcel in) {
            return new PayOrdeInfo(in);
        }

        @Override
        public PayOrdeInfo[] newArray(int size) {
            return new PayOrdeInfo[size];
        }
    };

    public ALiPayOrderData getAlipayAppOrder() {
        return mAlipayAppOrder;
    }

    public void setAlipayAppOrder(ALiPayOrderData alipayAppOrder) {
        mAlipayAppOrder = alipayAppOrder;
    }

    public String getAppKey() {
        return mAppKey;
    }

    public void setAppKey(String appKey) {
        mAppKey = appKey;
    }

    public WeixinOrderData getWxAppOrder() {
        return mWxAppOrder;
    }

    public void setWxAppOrder(WeixinOrderData wxAppOrder) {
        mWxAppOrder = wxAppOrder;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mAppKey);
        // writeParcelable accepts null, and readParcelable then returns null, so either order may
        // be absent without breaking the round trip.
        dest.writeParcelable(mWxAppOrder, 0);
        dest.writeParcelable(mAlipayAppOrder, 0);
    }
}
