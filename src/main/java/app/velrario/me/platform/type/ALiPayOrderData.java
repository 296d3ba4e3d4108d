/*
 * Holds the fields of an Alipay app order, filled by Gson from the JSON keys named in the
 * annotations and carried between Android components as a Parcelable. Gson fills the fields
 * through the no-argument constructor, and the accessors read or write one field each.
 * writeToParcel writes ten values in a fixed order, and the Parcel constructor reads them back in
 * that same order, so the two methods must change together.
 */
package app.velrario.me.platform.type;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * @类描述: 支付宝支付 data
 */
public class ALiPayOrderData implements Parcelable {

    @SerializedName("body") private String mBody;
    @SerializedName("key") private String mKey;
    @SerializedName("it_b_pay") private String mItBPay;
    @SerializedName("notify_url") private String mNotifyUrl;
    @SerializedName("out_context") private String mOutContext;
    @SerializedName("out_trade_no") private String mOutTradeNo;
    @SerializedName("payment_type") private int mPaymentType;
    @SerializedName("rn_check") private String mRnCheck;
    @SerializedName("subject") private String mSubject;
    /**
     * Parcelled with writeFloat, so the amount keeps float precision: a JSON total_fee of 0.01 is
     * stored as the nearest float, not as an exact decimal.
     */
    @SerializedName("total_fee") private float mTotalFee;

    public ALiPayOrderData() {
    }

    /**
     * Reads in exactly the order writeToParcel writes, which differs from the declaration order
     * because it_b_pay comes before key; reading out of order would put strings in the wrong
     * fields and misalign the int and float reads.
     */
    protected ALiPayOrderData(Parcel in) {
        mBody = in.readString();
        mItBPay = in.readString();
        mKey = in.readString();
        mNotifyUrl = in.readString();
        mOutContext = in.readString();
        mOutTradeNo = in.readString();
        mPaymentType = in.readInt();
        mRnCheck = in.readString();
        mSubject = in.readString();
        mTotalFee = in.readFloat();
    }

    /**
     * Android finds this public static field by name to rebuild instances, for example when
     * PayOrdeInfo calls readParcelable.
     */
    public static final Creator<ALiPayOrderData> CREATOR = new Creator<ALiPayOrderData>() {
        @Override
        public ALiPayOrderData createFromParcel(Parcel in) {
            return new ALiPayOrderData(in);
        }

        @Override
        public ALiPayOrderData[] newArray(int size) {
            return new ALiPayOrderData[size];
        }
    };

    public String getBody() {
        return mBody;
    }

    public void setBody(String body) {
        mBody = body;
    }

    public String getItBPay() {
        return mItBPay;
    }

    public void setItBPay(String itBPay) {
        mItBPay = itBPay;
    }

    public String getKey() {
        return mKey;
    }

    public void setKey(String key) {
        mKey = key;
    }

    public String getNotifyUrl() {
        return mNotifyUrl;
    }

    public void setNotifyUrl(String notifyUrl) {
        mNotifyUrl = notifyUrl;
    }

    public String getOutContext() {
        return mOutContext;
    }

    public void setOutContext(String outContext) {
        mOutContext = outContext;
    }

    public String getOutTradeNo() {
        return mOutTradeNo;
    }

    public void setOutTradeNo(String outTradeNo) {
        mOutTradeNo = outTradeNo;
    }

    public int getPaymentType() {
        return mPaymentType;
    }

    public void setPaymentType(int paymentType) {
        mPaymentType = paymentType;
    }

    public String getRnCheck() {
        return mRnCheck;
    }

    public void setRnCheck(String rnCheck) {
        mRnCheck = rnCheck;
    }

    public String getSubject() {
        return mSubject;
    }

    public void setSubject(String subject) {
        mSubject = subject;
    }

    public float getTotalFee() {
        return mTotalFee;
    }

    public void setTotalFee(float totalFee) {
        mTotalFee = totalFee;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mBody);
        dest.writeString(mItBPay);
        dest.writeString(mKey);
        dest.writeString(mNotifyUrl);
        dest.writeString(mOutContext);
        dest.writeString(mOutTradeNo);
        dest.writeInt(mPaymentType);
        dest.writeString(mRnCheck);
        dest.writeString(mSubject);
        dest.writeFloat(mTotalFee);
    }
}
