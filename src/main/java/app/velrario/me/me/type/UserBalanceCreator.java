/*
 * Rebuilds UserBalance from a Parcel through its protected constructor and creates UserBalance
 * arrays of the requested size.
 */
package app.velrario.me.me.type;

import android.os.Parcel;
import android.os.Parcelable;

final class UserBalanceCreator implements Parcelable.Creator<UserBalance>
{

	@Override
	public UserBalance createFromParcel(Parcel source)
	{
		return new UserBalance(source);
	}

	@Override
	public UserBalance[] newArray(int size)
	{
		return new UserBalance[size];
	}

}
