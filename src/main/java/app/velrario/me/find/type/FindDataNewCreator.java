/*
 * Rebuilds FindDataNew from a Parcel through its protected constructor and allocates arrays of
 * FindDataNew for Parcelable arrays.
 */
package app.velrario.me.find.type;

import android.os.Parcel;
import android.os.Parcelable;

final class FindDataNewCreator implements Parcelable.Creator<FindDataNew> {
    @Override
    public FindDataNew createFromParcel(Parcel in) {
        return new FindDataNew(in);
    }

    @Override
    public FindDataNew[] newArray(int size) {
        return new FindDataNew[size];
    }
}
