/*
 * Rebuilds PayMoneyInfo objects from a Parcel by calling the protected constructor, and makes
 * typed arrays of the requested size.
 */
package app.velrario.me.me.type;

import android.os.Parcel;
import android.os.Parcelable;

final class PayMoneyInfoCreator implements Parcelable.Creator<PayMoneyInfo>
{

	@Override
	public PayMoneyInfo createFromParcel(Parcel source)
	{
		return new PayMoneyInfo(source);
	}

	@Override
	public PayMoneyInfo[] newArray(int size)
	{
		return new PayMoneyInfo[size];
	}

}
