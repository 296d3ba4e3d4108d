/*
 * Holds the WeChat app-order fields returned by the server: twelve strings bound to JSON keys by
 * the annotations, carried across Android components as a Parcelable. Gson fills them through the
 * no-argument constructor, and the accessors read or write single fields with no checks. The
 * Parcel constructor reads the twelve strings in the exact order writeToParcel writes them, which
 * differs from the declaration order, so adding or moving a field means editing both methods
 * together.
 */
package app.velrario.me.platform.type;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * @类描述: 微信
 */
public class WeixinOrderData implements Parcelable {

    /**
     * Error fields sit beside the success fields in one object; since every field is a String, a
     * key absent from the JSON stays null instead of taking a default.
     */
    @SerializedName("err_code") private String mErrCode;
    @SerializedName("err_code_des") private String mErrCodeDes;
    @SerializedName("app_key") private String mAppKey;
    @SerializedName("appid") private String mAppid;
    @SerializedName("mch_id") private String mMchId;
    @SerializedName("nonce_str") private String mNonceStr;
    @SerializedName("trade_type") private String mTradeType;
    @SerializedName("prepay_id") private String mPrepayId;
    @SerializedName("result_code") private String mResultCode;
    @SerializedName("return_code") private String mReturnCode;
    @SerializedName("sign") private String mSign;
    @SerializedName("return_msg") private String mReturnMsg;

    public WeixinOrderData() {
    }

    /**
     * The order here is app key, appid, mch_id, error code and its description, nonce, prepay id,
     * result code, return code, return message, sign, trade type. Since all twelve are strings, a
     * mismatch with writeToParcel would not throw but would move values between fields.
     */
    protected WeixinOrderData(Parcel in) {
        mAppKey = in.readString();
        mAppid = in.readString();
        mMchId = in.readString();
        mErrCode = in.readString();
        mErrCodeDes = in.readString();
        mNonceStr = in.readString();
        mPrepayId = in.readString();
        mResultCode = in.readString();
        mReturnCode = in.readString();
        mReturnMsg = in.readString();
        mSign = in.readString();
        mTradeType = in.readString();
    }

    /**
     * Android finds this public static field by name; PayOrdeInfo reaches it through
     * readParcelable.
     */
    public static final Creator<WeixinOrderData> CREATOR = new Creator<WeixinOrderData>() {
        @Override
        public WeixinOrderData createFromParcel(Parcel in) {
            return new WeixinOrderData(in);
        }

        @Override
        public WeixinOrderData[] newArray(int size) {
            return new WeixinOrderData[size];
        }
    };

    public String getAppKey() {
        return mAppKey;
    }

    public void setAppKey(String appKey) {
        mAppKey = appKey;
    }

    public String getAppid() {
        return mAppid;
    }

    public void setAppid(String appid) {
        mAppid = appid;
    }

    public String getMchId() {
        return mMchId;
    }

    public void setMchId(String mchId) {
        mMchId = mchId;
    }

    public String getNonceStr() {
        return mNonceStr;
    }

    public void setNonceStr(String nonceStr) {
        mNonceStr = nonceStr;
    }

    public String getTradeType() {
        return mTradeType;
    }

    public void setTradeType(String tradeType) {
        mTradeType = tradeType;
    }

    public String getPrepayId() {
        return mPrepayId;
    }

    public void setPrepayId(String prepayId) {
        mPrepayId = prepayId;
    }

    public String getResultCode() {
        return mResultCode;
    }

    public void setResultCode(String resultCode) {
        mResultCode = resultCode;
    }

    public String getReturnCode() {
        return mReturnCode;
    }

    public void setReturnCode(String returnCode) {
        mReturnCode = returnCode;
    }

    public String getSign() {
        return mSign;
    }

    public void setSign(String sign) {
        mSign = sign;
    }

    public String getReturnMsg() {
        return mReturnMsg;
    }

    public void setReturnMsg(String returnMsg) {
        mReturnMsg = returnMsg;
    }

    public String getErrCode() {
        return mErrCode;
    }

    public void setErrCode(String errCode) {
        mErrCode = errCode;
    }

    public String getErrCodeDes() {
        return mErrCodeDes;
    }

    public void setErrCodeDes(String errCodeDes) {
        mErrCodeDes = errCodeDes;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Mirrors the Parcel constructor's order item by item; null strings come back as null.
        dest.writeString(mAppKey);
        dest.writeString(mAppid);
        dest.writeString(mMchId);
        dest.writeString(mErrCode);
        dest.writeString(mErrCodeDes);
        dest.writeString(mNonceStr);
        dest.writeString(mPrepayId);
        dest.writeString(mResultCode);
        dest.writeString(mReturnCode);
        dest.writeString(mReturnMsg);
        dest.writeString(mSign);
        dest.writeString(mTradeType);
    }
}
