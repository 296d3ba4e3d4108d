/*
 * Holds four text values that Gson fills from the JSON keys named in the SerializedName
 * annotations, and lets the object travel in a Parcel. writeToParcel and the Parcel constructor
 * are a pair: each writes or reads the four strings in one fixed order, and AppPageUrlDataCreator
 * calls the constructor when a parcel is unpacked.
 */
package app.velrario.me.find.type;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 功能链接实体类
 */
public class AppPageUrlData implements Parcelable {

    @SerializedName("books_evaluate_instruction") private String mBooksEvaluateInstuction;
    @SerializedName("cash_pledge_return_rule") private String mCashPledgeReturnRule;
    @SerializedName("function_introduction") private String mFunctionIntoduction;
    @SerializedName("recharge_service_agreement") private String mRechargeServiceAgreement;

    public String getBooksEvaluateInstuction() {
        return mBooksEvaluateInstuction;
    }

    public String getCashPledgeReturnRule() {
        return mCashPledgeReturnRule;
    }

    public String getFunctionIntoduction() {
        return mFunctionIntoduction;
    }

    public String getRechargeServiceAgreement() {
        return mRechargeServiceAgreement;
    }

    public void setBooksEvaluateInstuction(String mBooksEvaluateInstuction) {
        this.mBooksEvaluateInstuction = mBooksEvaluateInstuction;
    }

    public void setCashPledgeReturnRule(String mCashPledgeReturnRule) {
        this.mCashPledgeReturnRule = mCashPledgeReturnRule;
    }

    public void setFunctionIntoduction(String mFunctionIntoduction) {
        this.mFunctionIntoduction = mFunctionIntoduction;
    }

    public void setRechargeServiceAgreement(String mRechargeServiceAgreement) {
        this.mRechargeServiceAgreement = mRechargeServiceAgreement;
    }

    /**
     * 下面的代码是为了序列化
     */
    public AppPageUrlData() {
    }

    /**
     * Reads in the same order writeToParcel writes (function introduction, cash pledge rule, books
     * evaluate, recharge agreement), which differs from the field declaration order; changing
     * either side alone would put each string into the wrong field.
     */
    protected AppPageUrlData(Parcel in) {
        mFunctionIntoduction = in.readString();
        mCashPledgeReturnRule = in.readString();
        mBooksEvaluateInstuction = in.readString();
        mRechargeServiceAgreement = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mFunctionIntoduction);
        dest.writeString(mCashPledgeReturnRule);
        dest.writeString(mBooksEvaluateInstuction);
        dest.writeString(mRechargeServiceAgreement);
    }

    /**
     * Shared creator the platform looks up by the name CREATOR to rebuild instances and arrays
     * from a parcel.
     */
    public static final Creator<AppPageUrlData> CREATOR = new AppPageUrlDataCreator();
}
