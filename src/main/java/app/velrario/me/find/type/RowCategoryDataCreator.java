/*
 * Rebuilds RowCategoryData from a Parcel through its protected constructor and allocates arrays of
 * RowCategoryData when Android needs them.
 */
package app.velrario.me.find.type;

import android.os.Parcel;
import android.os.Parcelable;

final class RowCategoryDataCreator implements Parcelable.Creator<RowCategoryData> {
    @Override
    public RowCategoryData createFromParcel(Parcel in) {
        return new RowCategoryData(in);
    }

    @Override
    public RowCategoryData[] newArray(int size) {
        return new RowCategoryData[size];
    }
}
