/*
 * Recreates PushInfo from a Parcel through its protected constructor and allocates PushInfo arrays
 * for the Parcelable framework.
 */
package app.velrario.me.me.type;

import android.os.Parcel;
import android.os.Parcelable;

final class PushInfoCreator implements Parcelable.Creator<PushInfo>
{

	@Override
	public PushInfo createFromParcel(Parcel source)
	{
		return new PushInfo(source);
	}

	@Override
	public PushInfo[] newArray(int size)
	{
		return new PushInfo[size];
	}

}
