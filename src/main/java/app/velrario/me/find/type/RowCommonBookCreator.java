/*
 * Rebuilds RowCommonBook from a Parcel through its protected constructor and allocates arrays of
 * RowCommonBook when Android needs them.
 */
package app.velrario.me.find.type;

import android.os.Parcel;
import android.os.Parcelable;

final class RowCommonBookCreator implements Parcelable.Creator<RowCommonBook> {
    @Override
    public RowCommonBook createFromParcel(Parcel in) {
        return new RowCommonBook(in);
    }

    @Override
    public RowCommonBook[] newArray(int size) {
        return new RowCommonBook[size];
    }
}
