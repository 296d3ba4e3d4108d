/*
 * Carries an order summary: book count, fees, rent days, pledge and payment amounts, the line
 * items and the delivery address. Gson parses it, and it moves between components as a Parcelable.
 * Parceling nests the other two Parcelable types. The address goes in through writeParcelable and
 * the items through writeTypedList, and each is rebuilt by its own CREATOR. The Parcel constructor
 * mirrors writeToParcel's order, which differs from the field declaration order. Any new field
 * must be added at the same position in both methods.
 */
package app.velrario.me.booklist.type;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ShoppingOrder implements Parcelable {

    @SerializedName("book_num")
    private int mBookNum;
    @SerializedName("express_fee")
    private float mExpressFee;
    @SerializedName("rent_days")
    private int mRentDays;
    @SerializedName("cash_pledge_credit_freezed")
    private float mCashPledgeCreditFreezed;
    /**
     * total_pledge and total_rent are ints while the other amounts are floats. Gson rejects a
     * fractional JSON value for an int field, so these two keys must arrive as whole numbers.
     */
    @SerializedName("total_pledge")
    private int mTotalPledge;
    @SerializedName("total_rent")
    private int mTotalRent;
    @SerializedName("rent_balance_paid")
    private float mRentBalancePaid;
    @SerializedName("used_point_paid")
    private float mUsedPointPaid;
    @SerializedName("need_pay_money")
    private float mNeedPayMoney;
    @SerializedName("items")
    private List<ShoppinOrderItems> mItems;
    @SerializedName("address")
    private ShoppingOrderAddress mAddress;

    public ShoppingOrder() {
    }


    protected ShoppingOrder(Parcel in) {
        // Passes ShoppingOrderAddress's class loader so the nested parcelable's class can be
        // resolved. If null was written, null is read back.
        mAddress = in.readParcelable(ShoppingOrderAddress.class.getClassLoader());
        mBookNum = in.readInt();
        mExpressFee = in.readFloat();
        // createTypedArrayList rebuilds each item with ShoppinOrderItems.CREATOR and returns an
        // ArrayList. A null list written by writeTypedList comes back as null, and an empty list
        // comes back empty.
        mItems = in.createTypedArrayList(ShoppinOrderItems.CREATOR);
        mRentDays = in.readInt();
        mTotalPledge = in.readInt();
        mTotalRent = in.readInt();
        mCashPledgeCreditFreezed = in.readFloat();
        mRentBalancePaid = in.readFloat();
        mUsedPointPaid = in.readFloat();
        mNeedPayMoney = in.readFloat();
    }

    public static final Creator<ShoppingOrder> CREATOR = new Creator<ShoppingOrder>() {
        @Override
        public ShoppingOrder createFromParcel(Parcel in) {
            return new ShoppingOrder(in);
        }

        @Override
        public ShoppingOrder[] newArray(int size) {
            return new ShoppingOrder[size];
        }
    };

    public int getBookNum() {
        return mBookNum;
    }

    public void setBookNum(int bookNum) {
        this.mBookNum = bookNum;
    }

    public float getExpressFee() {
        return mExpressFee;
    }

    public void setExpressFee(float expressFee) {
        this.mExpressFee = expressFee;
    }

    public int getRentDays() {
        return mRentDays;
    }

    public void setRentDays(int rentDays) {
        this.mRentDays = rentDays;
    }

    public float getCashPledgeCreditFreezed() {
        return mCashPledgeCreditFreezed;
    }

    public void setCashPledgeCreditFreezed(float cashPledgeCreditFreezed) {
        this.mCashPledgeCreditFreezed = cashPledgeCreditFreezed;
    }

    public int getTotalPledge() {
        return mTotalPledge;
    }

    public void setTotalPledge(int totalPledge) {
        this.mTotalPledge = totalPledge;
    }

    public int getTotalRent() {
        return mTotalRent;
    }

    public void setTotalRent(int totalRent) {
        this.mTotalRent = totalRent;
    }

    public float getRentBalancePaid() {
        return mRentBalancePaid;
    }

    public void setRentBalancePaid(float rentBalancePaid) {
        this.mRentBalancePaid = rentBalancePaid;
    }

    public float getUsedPointPaid() {
        return mUsedPointPaid;
    }

    public void setUsedPointPaid(float usedPointPaid) {
        this.mUsedPointPaid = usedPointPaid;
    }

    public float getNeedPayMoney() {
        return mNeedPayMoney;
    }

    public void setNeedPayMoney(float needPayMoney) {
        this.mNeedPayMoney = needPayMoney;
    }

    public List<ShoppinOrderItems> getItems() {
        return mItems;
    }

    public void setItems(List<ShoppinOrderItems> items) {
        this.mItems = items;
    }

    public ShoppingOrderAddress getAddress() {
        return mAddress;
    }

    public void setAddress(ShoppingOrderAddress address) {
        this.mAddress = address;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Flag 0 requests a plain write. The address's own writeToParcel lays out its fields
        // inside this parcel, preceded by its class name.
        parcel.writeParcelable(mAddress, 0);
        parcel.writeInt(mBookNum);
        parcel.writeFloat(mExpressFee);
        // Writes the size and then each item without class names, which is why the read side needs
        // the CREATOR rather than a class loader.
        parcel.writeTypedList(mItems);
        parcel.writeInt(mRentDays);
        parcel.writeInt(mTotalPledge);
        parcel.writeInt(mTotalRent);
        parcel.writeFloat(mCashPledgeCreditFreezed);
        parcel.writeFloat(mRentBalancePaid);
        parcel.writeFloat(mUsedPointPaid);
        parcel.writeFloat(mNeedPayMoney);
    }
}
