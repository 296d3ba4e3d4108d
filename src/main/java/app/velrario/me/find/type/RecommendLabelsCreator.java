/*
 * Rebuilds RecommendLabels from a Parcel through its protected constructor and allocates arrays of
 * RecommendLabels when Android needs them.
 */
package app.velrario.me.find.type;

import android.os.Parcel;
import android.os.Parcelable;

final class RecommendLabelsCreator implements Parcelable.Creator<RecommendLabels> {
    @Override
    public RecommendLabels createFromParcel(Parcel in) {
        return new RecommendLabels(in);
    }

    @Override
    public RecommendLabels[] newArray(int size) {
        return new RecommendLabels[size];
    }
}
