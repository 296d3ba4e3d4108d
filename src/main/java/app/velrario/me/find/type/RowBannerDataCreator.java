/*
 * Rebuilds RowBannerData from a Parcel through its protected constructor and allocates arrays of
 * RowBannerData when Android needs them.
 */
package app.velrario.me.find.type;

import android.os.Parcel;
import android.os.Parcelable;

final class RowBannerDataCreator implements Parcelable.Creator<RowBannerData> {
    @Override
    public RowBannerData createFromParcel(Parcel in) {
        return new RowBannerData(in);
    }

    @Override
    public RowBannerData[] newArray(int size) {
        return new RowBannerData[size];
    }
}
