/*
 * Rebuilds AppPageUrlData from a parcel by handing it to the protected Parcel constructor, and
 * allocates typed arrays of the requested size.
 */
package app.velrario.me.find.type;

import android.os.Parcel;
import android.os.Parcelable;

final class AppPageUrlDataCreator implements Parcelable.Creator<AppPageUrlData> {
    @Override
    public AppPageUrlData createFromParcel(Parcel in) {
        return new AppPageUrlData(in);
    }

    @Override
    public AppPageUrlData[] newArray(int size) {
        return new AppPageUrlData[size];
    }
}
