/*
 * Supplies the Parcelable framework with UserBookCartChildItem instances rebuilt from a Parcel by
 * the protected constructor, and with arrays of them.
 */
package app.velrario.me.me.type;

import android.os.Parcel;
import android.os.Parcelable;

final class UserBookCartChildItemCreator implements Parcelable.Creator<UserBookCartChildItem>
{

	@Override
	public UserBookCartChildItem createFromParcel(Parcel source)
	{
		return new UserBookCartChildItem(source);
	}

	@Override
	public UserBookCartChildItem[] newArray(int size)
	{
		return new UserBookCartChildItem[size];
	}

}
