/*
 * Holds seven float balance values from the JSON keys credit, money_val, user_point_val,
 * cash_pledge_credit, cash_pledge_freezed, rent_money_balance and user_point. Gson fills them, and
 * the class moves between Android components as a Parcelable. The Parcel constructor reads the
 * floats in the same order writeToParcel writes them. Because a Parcel carries no field names,
 * changing one list without the other silently puts values into the wrong fields.
 * UserBalanceCreator, exposed as CREATOR, rebuilds an instance on the receiving side.
 */
package app.velrario.me.me.type;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class UserBalance implements Parcelable
{
	@SerializedName("credit")
	private float mCredit;
	@SerializedName("money_val")
	private float mMoneyVal;
	@SerializedName("user_point_val")
	private float mUserPointVal;
	@SerializedName("cash_pledge_credit")
	private float mCashPledgeCredit;
	@SerializedName("cash_pledge_freezed")
	private float mCashPledgeFreezed;
	@SerializedName("rent_money_balance")
	private float mRentMoneyBalance;
	@SerializedName("user_point")
	private float mUserPoint;

	/**
	 * No-argument constructor for Gson; every value starts at 0 until a setter or parsing fills
	 * it.
	 */
	public UserBalance()
	{

	}

	protected UserBalance(Parcel in)
	{
		mCredit = in.readFloat();
		mMoneyVal = in.readFloat();
		mUserPointVal = in.readFloat();
		mCashPledgeCredit = in.readFloat();
		mCashPledgeFreezed = in.readFloat();
		mRentMoneyBalance = in.readFloat();
		mUserPoint = in.readFloat();
	}

	public static final Parcelable.Creator<UserBalance> CREATOR = new UserBalanceCreator();

	public void setCredit(float credit)
	{
		mCredit = credit;
	}

	public void setMoneyVal(float moneyVal)
	{
		mMoneyVal = moneyVal;
	}

	public void setUserPointVal(float userPointVal)
	{
		mUserPointVal = userPointVal;
	}

	public void setCashPledgeCredit(float cashPledgeCredit)
	{
		mCashPledgeCredit = cashPledgeCredit;
	}

	public void setCashPledgeFreezed(float cashPledgeFreezed)
	{
		mCashPledgeFreezed = cashPledgeFreezed;
	}

	public void setRentMoneyBalance(float rentMoneyBalance)
	{
		mRentMoneyBalance = rentMoneyBalance;
	}

	public void setUserPoint(float userPoint)
	{
		mUserPoint = userPoint;
	}

	public float getCredit()
	{
		return mCredit;
	}

	public float getMoneyVal()
	{
		return mMoneyVal;
	}

	public float getUserPointVal()
	{
		return mUserPointVal;
	}

	public float getCashPledgeCredit()
	{
		return mCashPledgeCredit;
	}

	public float getCashPledgeFreezed()
	{
		return mCashPledgeFreezed;
	}

	public float getRentMoneyBalance()
	{
		return mRentMoneyBalance;
	}

	public float getUserPoint()
	{
		return mUserPoint;
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		// Write order is credit, money_val, user_point_val, cash_pledge_credit,
		// cash_pledge_freezed, rent_money_balance, user_point, and it must match the Parcel
		// constructor.
		dest.writeFloat(mCredit);
		dest.writeFloat(mMoneyVal);
		dest.writeFloat(mUserPointVal);
		dest.writeFloat(mCashPledgeCredit);
		dest.writeFloat(mCashPledgeFreezed);
		dest.writeFloat(mRentMoneyBalance);
		dest.writeFloat(mUserPoint);
	}
}
