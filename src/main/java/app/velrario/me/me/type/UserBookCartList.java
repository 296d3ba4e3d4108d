/*
 * Holds one order record parsed from JSON. Gson fills each annotated field from its matching key,
 * including the nested address, money, payment-order and item objects. The getters and setters
 * pass those values through unchanged, with no validation or conversion. Most amounts, dates and
 * counts stay as the server's strings; only the four can_* flags and is_invalid are ints, and
 * express_fee is a float. The record can also be handed between Android components as a
 * Parcelable, so the Parcel constructor must read every value in exactly the order writeToParcel
 * writes it.
 */
package app.velrario.me.me.type;

import android.os.Parcel;
import android.os.Parcelable;

import app.velrario.me.booklist.type.ShoppinOrderItems;
import app.velrario.me.booklist.type.ShoppingOrderAddress;
import app.velrario.me.platform.type.PayOrdeInfo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Used both as an element of UserBookCartListData's list and as the single order inside
 * UserOrderDeatailData. A field added here is therefore parsed, and must be parceled, for both the
 * list and the detail responses.
 */
public class UserBookCartList implements Parcelable {

    /**
     * Has no SerializedName, so Gson binds it only by its own field name. Otherwise it stays false
     * unless a caller sets it directly. It is still parceled, first of all, as one byte.
     */
    public boolean itemTypeFirst;
    /**
     * Public and unannotated like itemTypeFirst. It is parceled second, before the address, and a
     * null value survives the round trip as null.
     */
    public String itemType;
    /**
     * Nested objects such as this stay null when their key is missing from the JSON, and
     * writeParcelable and readParcelable carry that null through a parcel.
     */
    @SerializedName("address")
    private ShoppingOrderAddress mAddress;
    @SerializedName("money")
    private PayMoneyInfo mMoney;
    @SerializedName("book_num")
    private String mBookNum;
    /**
     * The can_* values are ints, not booleans, so any comparison is left to callers. A key missing
     * from the JSON leaves 0.
     */
    @SerializedName("can_cancel")
    private int mCanCancel;
    @SerializedName("can_pay")
    private int mCanPay;
    @SerializedName("can_return")
    private int mCanReturn;
    @SerializedName("can_receive")
    private int mCanReceive;
    @SerializedName("back_to_cash_pledge_credit")
    private String mBackToCashPledgeCredit;//返回的押金
    @SerializedName("back_to_rent_balance")
    private String mBackToRentBalance;//返回的余额
    @SerializedName("cash_pledge_credit_freezed")
    private String mCashPledgeCreditFreezed;
    @SerializedName("delay_cost")
    private String mDelayCost;//逾期费用
    @SerializedName("delay_days")
    private String mDelayDays;//逾期时间
    @SerializedName("express_company_id")
    private String mExpressCompanyId;
    /**
     * The only float here. A missing express_fee leaves 0.0, while a non-numeric JSON value makes
     * Gson fail the whole parse instead of keeping the text.
     */
    @SerializedName("express_fee")
    private float mExpressFee;
    @SerializedName("express_fee_pay_method")
    private String mExpressFeePayMethod;
    @SerializedName("express_order_code")
    private String mExpressOrderCode;
    @SerializedName("express_time")
    private String mExpressTime;
    /**
     * An int like the can_* flags, so a missing is_invalid key reads as 0.
     */
    @SerializedName("is_invalid")
    private int mIsInvalid;
    /**
     * Stays null when the JSON has no items key. writeTypedList and createTypedArrayList keep that
     * null across a parcel, and each element is rebuilt through ShoppinOrderItems.CREATOR.
     */
    @SerializedName("items")
    private List<ShoppinOrderItems> mItems;
    /**
     * Amounts are kept as the text the server sent, so any arithmetic, rounding or formatting
     * happens in callers and never here.
     */
    @SerializedName("need_pay_money")
    private String mNeedPayMoney;//需支付的金额
    @SerializedName("order_code")
    private String mOrderCode;
    @SerializedName("order_status")
    private String mOrderStatus;//订单状态
    @SerializedName("order_status_name")
    private String mOrderStatusName;
    @SerializedName("order_time")
    private String mOrderTime;
    @SerializedName("order_type")
    private String mOrderType;//订单类型
    @SerializedName("paid_money_total")
    private String mPaidMoneyTotal;//已付款金额
    /**
     * Parceled between mPaidMoneyTotal and mRemark, and read back at the same point with
     * PayOrdeInfo's class loader.
     */
    @SerializedName("pay_order_info")
    private PayOrdeInfo mPayOrderInfo;
    @SerializedName("remark")
    private String mRemark;
    @SerializedName("rent_balance_paid")
    private String mRentBalancePaid;
    @SerializedName("rent_days")
    private String mRentDays;//租期
    @SerializedName("lossed_damage_cash_pledge")
    private String mLossedDamageCashPledge;
    @SerializedName("rent_paid_pledge")
    private String mRentPaidPledge;
    @SerializedName("user_edit_return_date")
    private String mUserEditReturnDate;//归还时间
    @SerializedName("start_rent_date")
    private String mStartRentDate;//租用时间
    @SerializedName("stock_oper_time")
    private String mStockOperTime;//发货时间
    @SerializedName("total_pledge")
    private String mTotalPledge;//押金
    @SerializedName("total_rent")
    private String mTotalRent;
    @SerializedName("total_value")
    private String mTotalValue;//商品金额
    @SerializedName("used_point_paid")
    private String mUsedPointPaid;//使用积分
    @SerializedName("user_id")
    private String mUserId;

    /**
     * Returns the stored reference itself, so changes a caller makes to the address object show up
     * in this record too.
     */
    public ShoppingOrderAddress getAddress() {
        return mAddress;
    }

    public void setAddress(ShoppingOrderAddress address) {
        mAddress = address;
    }

    public String getBackToCashPledgeCredit() {
        return mBackToCashPledgeCredit;
    }

    public void setBackToCashPledgeCredit(String backToCashPledgeCredit) {
        mBackToCashPledgeCredit = backToCashPledgeCredit;
    }

    public String getBackToRentBalance() {
        return mBackToRentBalance;
    }

    public void setBackToRentBalance(String backToRentBalance) {
        mBackToRentBalance = backToRentBalance;
    }

    public String getBookNum() {
        return mBookNum;
    }

    public void setBookNum(String bookNum) {
        mBookNum = bookNum;
    }

    public int getCanCancel() {
        return mCanCancel;
    }

    public void setCanCancel(int canCancel) {
        mCanCancel = canCancel;
    }

    public int getCanPay() {
        return mCanPay;
    }

    public void setCanPay(int canPay) {
        mCanPay = canPay;
    }

    public int getCanReturn() {
        return mCanReturn;
    }

    public void setCanReturn(int canReturn) {
        mCanReturn = canReturn;
    }

    public int getCanReceive() {
        return mCanReceive;
    }

    public void setCanReceive(int canReceive) {
        mCanReceive = canReceive;
    }

    public String getCashPledgeCreditFreezed() {
        return mCashPledgeCreditFreezed;
    }

    public void setCashPledgeCreditFreezed(String cashPledgeCreditFreezed) {
        mCashPledgeCreditFreezed = cashPledgeCreditFreezed;
    }

    public String getDelayCost() {
        return mDelayCost;
    }

    public void setDelayCost(String delayCost) {
        mDelayCost = delayCost;
    }

    public String getDelayDays() {
        return mDelayDays;
    }

    public void setDelayDays(String delayDays) {
        mDelayDays = delayDays;
    }

    public String getExpressCompanyId() {
        return mExpressCompanyId;
    }

    public void setExpressCompanyId(String expressCompanyId) {
        mExpressCompanyId = expressCompanyId;
    }

    public float getExpressFee() {
        return mExpressFee;
    }

    public void setExpressFee(float expressFee) {
        mExpressFee = expressFee;
    }

    public String getExpressFeePayMethod() {
        return mExpressFeePayMethod;
    }

    public void setExpressFeePayMethod(String expressFeePayMethod) {
        mExpressFeePayMethod = expressFeePayMethod;
    }

    public String getExpressOrderCode() {
        return mExpressOrderCode;
    }

    public void setExpressOrderCode(String expressOrderCode) {
        mExpressOrderCode = expressOrderCode;
    }

    public String getExpressTime() {
        return mExpressTime;
    }

    public void setExpressTime(String expressTime) {
        mExpressTime = expressTime;
    }

    public int getIsInvalid() {
        return mIsInvalid;
    }

    public void setIsInvalid(int isInvalid) {
        mIsInvalid = isInvalid;
    }

    /**
     * Returns the live list rather than a copy, so adding or removing elements through it changes
     * this record and whatever is parceled from it later.
     */
    public List<ShoppinOrderItems> getItems() {
        return mItems;
    }

    public void setItems(List<ShoppinOrderItems> items) {
        mItems = items;
    }

    public String getLossedDamageCashPledge() {
        return mLossedDamageCashPledge;
    }

    public void setLossedDamageCashPledge(String lossedDamageCashPledge) {
        mLossedDamageCashPledge = lossedDamageCashPledge;
    }

    public PayMoneyInfo getMoney() {
        return mMoney;
    }

    public void setMoney(PayMoneyInfo money) {
        mMoney = money;
    }

    public String getNeedPayMoney() {
        return mNeedPayMoney;
    }

    public void setNeedPayMoney(String needPayMoney) {
        mNeedPayMoney = needPayMoney;
    }

    public String getOrderCode() {
        return mOrderCode;
    }

    public void setOrderCode(String orderCode) {
        mOrderCode = orderCode;
    }

    public String getOrderStatus() {
        return mOrderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        mOrderStatus = orderStatus;
    }

    public String getOrderStatusName() {
        return mOrderStatusName;
    }

    public void setOrderStatusName(String orderStatusName) {
        mOrderStatusName = orderStatusName;
    }

    public String getOrderTime() {
        return mOrderTime;
    }

    public void setOrderTime(String orderTime) {
        mOrderTime = orderTime;
    }

    public String getRemark() {
        return mRemark;
    }

    public void setRemark(String remark) {
        mRemark = remark;
    }

    public String getRentBalancePaid() {
        return mRentBalancePaid;
    }

    public void setRentBalancePaid(String rentBalancePaid) {
        mRentBalancePaid = rentBalancePaid;
    }

    public String getRentDays() {
        return mRentDays;
    }

    public void setRentDays(String rentDays) {
        mRentDays = rentDays;
    }

    public String getRentPaidPledge() {
        return mRentPaidPledge;
    }

    public void setRentPaidPledge(String rentPaidPledge) {
        mRentPaidPledge = rentPaidPledge;
    }

    public String getStartRentDate() {
        return mStartRentDate;
    }

    public void setStartRentDate(String startRentDate) {
        mStartRentDate = startRentDate;
    }

    public String getStockOperTime() {
        return mStockOperTime;
    }

    public void setStockOperTime(String stockOperTime) {
        mStockOperTime = stockOperTime;
    }

    public String getTotalPledge() {
        return mTotalPledge;
    }

    public void setTotalPledge(String totalPledge) {
        mTotalPledge = totalPledge;
    }

    public String getTotalRent() {
        return mTotalRent;
    }

    public void setTotalRent(String totalRent) {
        mTotalRent = totalRent;
    }

    public String getTotalValue() {
        return mTotalValue;
    }

    public void setTotalValue(String totalValue) {
        mTotalValue = totalValue;
    }

    public String getUsedPointPaid() {
        return mUsedPointPaid;
    }

    public void setUsedPointPaid(String usedPointPaid) {
        mUsedPointPaid = usedPointPaid;
    }

    public String getUserId() {
        return mUserId;
    }

    public void setUserId(String userId) {
        mUserId = userId;
    }

    public String getOrderType() {
        return mOrderType;
    }

    public void setOrderType(String orderType) {
        mOrderType = orderType;
    }

    public PayOrdeInfo getPayOrderInfo() {
        return mPayOrderInfo;
    }

    public void setPayOrderInfo(PayOrdeInfo payOrderInfo) {
        mPayOrderInfo = payOrderInfo;
    }

    public String getPaidMoneyTotal() {
        return mPaidMoneyTotal;
    }

    public void setPaidMoneyTotal(String paidMoneyTotal) {
        mPaidMoneyTotal = paidMoneyTotal;
    }

    public String getUserEditReturnDate() {
        return mUserEditReturnDate;
    }

    public void setUserEditReturnDate(String userEditReturnDate) {
        mUserEditReturnDate = userEditReturnDate;
    }

    /**
     * Android finds this static field by name to rebuild instances. createFromParcel delegates to
     * the Parcel constructor, and newArray returns an array whose slots all start null.
     */
    public static final Creator<UserBookCartList> CREATOR = new Creator<UserBookCartList>() {
        @Override public UserBookCartList createFromParcel(Parcel source) {
            return new UserBookCartList(source);
        }

        @Override public UserBookCartList[] newArray(int size) {
            return new UserBookCartList[size];
        }
    };


    /**
     * Gson and callers start from this empty instance. Every reference field starts null, ints 0,
     * the float 0.0 and the boolean false.
     */
    public UserBookCartList() {
    }

    /**
     * Reads values strictly in writeToParcel's order. A field added, removed or moved in one
     * method but not the other shifts every later read onto the wrong bytes. For example, swapping
     * only the reads of mCanCancel and mCanPay would silently exchange their values, because both
     * are ints.
     */
    protected UserBookCartList(Parcel in) {
        // Any nonzero byte counts as true, which matches the 1 or 0 that writeToParcel emits.
        this.itemTypeFirst = in.readByte() != 0;
        this.itemType = in.readString();
        // Each nested object is read with its own class's loader so the parcel can find its
        // CREATOR.
        this.mAddress = in.readParcelable(ShoppingOrderAddress.class.getClassLoader());
        this.mMoney = in.readParcelable(PayMoneyInfo.class.getClassLoader());
        this.mBookNum = in.readString();
        this.mCanCancel = in.readInt();
        this.mCanPay = in.readInt();
        this.mCanReturn = in.readInt();
        this.mCanReceive = in.readInt();
        this.mBackToCashPledgeCredit = in.readString();
        this.mBackToRentBalance = in.readString();
        this.mCashPledgeCreditFreezed = in.readString();
        this.mDelayCost = in.readString();
        this.mDelayDays = in.readString();
        this.mExpressCompanyId = in.readString();
        // Must stay a readFloat to match the writeFloat at the same position. Reading it as a
        // string would misalign every field after it.
        this.mExpressFee = in.readFloat();
        this.mExpressFeePayMethod = in.readString();
        this.mExpressOrderCode = in.readString();
        this.mExpressTime = in.readString();
        this.mIsInvalid = in.readInt();
        // Expects the list in writeTypedList's layout: a length, then each element as written by
        // ShoppinOrderItems.
        this.mItems = in.createTypedArrayList(ShoppinOrderItems.CREATOR);
        this.mNeedPayMoney = in.readString();
        this.mOrderCode = in.readString();
        this.mOrderStatus = in.readString();
        this.mOrderStatusName = in.readString();
        this.mOrderTime = in.readString();
        this.mOrderType = in.readString();
        this.mPaidMoneyTotal = in.readString();
        // The third nested parcelable, read at the same position where writeToParcel places it.
        this.mPayOrderInfo = in.readParcelable(PayOrdeInfo.class.getClassLoader());
        this.mRemark = in.readString();
        this.mRentBalancePaid = in.readString();
        this.mRentDays = in.readString();
        this.mLossedDamageCashPledge = in.readString();
        this.mRentPaidPledge = in.readString();
        this.mUserEditReturnDate = in.readString();
        this.mStartRentDate = in.readString();
        this.mStockOperTime = in.readString();
        this.mTotalPledge = in.readString();
        this.mTotalRent = in.readString();
        this.mTotalValue = in.readString();
        this.mUsedPointPaid = in.readString();
        this.mUserId = in.readString();
    }

    /**
     * Returning 0 declares that the flattened data holds no file descriptors.
     */
    @Override public int describeContents() {
        return 0;
    }

    /**
     * Writes fields in exactly the sequence the Parcel constructor reads them. The flags argument
     * is not passed on; each nested object is written with 0.
     */
    @Override public void writeToParcel(Parcel dest, int flags) {
        // The boolean is encoded as a single byte, 1 for true and 0 for false.
        dest.writeByte(this.itemTypeFirst ? (byte) 1 : (byte) 0);
        dest.writeString(this.itemType);
        // writeParcelable also records the nested object's class name, which readParcelable uses
        // with the supplied loader to locate that class.
        dest.writeParcelable(this.mAddress, 0);
        dest.writeParcelable(this.mMoney, 0);
        dest.writeString(this.mBookNum);
        dest.writeInt(this.mCanCancel);
        dest.writeInt(this.mCanPay);
        dest.writeInt(this.mCanReturn);
        dest.writeInt(this.mCanReceive);
        dest.writeString(this.mBackToCashPledgeCredit);
        dest.writeString(this.mBackToRentBalance);
        dest.writeString(this.mCashPledgeCreditFreezed);
        dest.writeString(this.mDelayCost);
        dest.writeString(this.mDelayDays);
        dest.writeString(this.mExpressCompanyId);
        dest.writeFloat(this.mExpressFee);
        dest.writeString(this.mExpressFeePayMethod);
        dest.writeString(this.mExpressOrderCode);
        dest.writeString(this.mExpressTime);
        dest.writeInt(this.mIsInvalid);
        // Writes the element count followed by each element's own parcel. A null list is recorded
        // so that createTypedArrayList returns null.
        dest.writeTypedList(this.mItems);
        dest.writeString(this.mNeedPayMoney);
        dest.writeString(this.mOrderCode);
        dest.writeString(this.mOrderStatus);
        dest.writeString(this.mOrderStatusName);
        dest.writeString(this.mOrderTime);
        dest.writeString(this.mOrderType);
        dest.writeString(this.mPaidMoneyTotal);
        dest.writeParcelable(this.mPayOrderInfo, 0);
        dest.writeString(this.mRemark);
        dest.writeString(this.mRentBalancePaid);
        dest.writeString(this.mRentDays);
        dest.writeString(this.mLossedDamageCashPledge);
        dest.writeString(this.mRentPaidPledge);
        dest.writeString(this.mUserEditReturnDate);
        dest.writeString(this.mStartRentDate);
        dest.writeString(this.mStockOperTime);
        dest.writeString(this.mTotalPledge);
        dest.writeString(this.mTotalRent);
        dest.writeString(this.mTotalValue);
        dest.writeString(this.mUsedPointPaid);
        // The last value written, matching the last value read in the constructor. New fields need
        // a matching write and read, in the same place in both methods.
        dest.writeString(this.mUserId);
    }
}
