/*
 * Holds six float values under the JSON keys points, money and credit, each with a will_pay
 * counterpart. Gson fills them through the serialized names, and the class is passed between
 * Android components as a Parcelable. The Parcel constructor reads the floats in exactly the order
 * writeToParcel writes them. A Parcel carries no field names, so a reordered or added field in
 * only one of the two lists shifts every later value. PayMoneyInfoCreator, held in CREATOR,
 * rebuilds instances through the protected constructor.
 */
package app.velrario.me.me.type;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PayMoneyInfo implements Parcelable
{
	@SerializedName("points")
	private float mPoints;
	@SerializedName("points_will_pay")
	private float mPointsWillPay;
	@SerializedName("money")
	private float mMoney;
	@SerializedName("money_will_pay")
	private float mMoneyWillPay;
	@SerializedName("credit")
	private float mCredit;
	@SerializedName("credit_will_pay")
	private float mCreditWillPay;

	/**
	 * No-argument constructor that Gson can use; all six values start at 0 until set.
	 */
	public PayMoneyInfo()
	{

	}

	protected PayMoneyInfo(Parcel in)
	{
		mPoints = in.readFloat();
		mPointsWillPay = in.readFloat();
		mMoney = in.readFloat();
		mMoneyWillPay = in.readFloat();
		mCredit = in.readFloat();
		mCreditWillPay = in.readFloat();
	}

	public static final Parcelable.Creator<PayMoneyInfo> CREATOR = new PayMoneyInfoCreator();

	public void setPoints(float points)
	{
		mPoints = points;
	}

	public void setPointsWillPay(float pointsWillPay)
	{
		mPointsWillPay = pointsWillPay;
	}

	public void setMoney(float money)
	{
		mMoney = money;
	}

	public void setMoneyWillPay(float moneyWillPay)
	{
		mMoneyWillPay = moneyWillPay;
	}

	public void setCredit(float credit)
	{
		mCredit = credit;
	}

	public void setCreditWillPay(float creditWillPay)
	{
		mCreditWillPay = creditWillPay;
	}

	public float getPoints()
	{
		return mPoints;
	}

	public float getPointsWillPay()
	{
		return mPointsWillPay;
	}

	public float getMoney()
	{
		return mMoney;
	}

	public float getMoneyWillPay()
	{
		return mMoneyWillPay;
	}

	public float getCredit()
	{
		return mCredit;
	}

	public float getCreditWillPay()
	{
		return mCreditWillPay;
	}

	@Override
	public int describeContents()
	{
		// Returns 0 because the parcel holds only floats and no file descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeFloat(mPoints);
		dest.writeFloat(mPointsWillPay);
		dest.writeFloat(mMoney);
		dest.writeFloat(mMoneyWillPay);
		dest.writeFloat(mCredit);
		dest.writeFloat(mCreditWillPay);
	}
}
