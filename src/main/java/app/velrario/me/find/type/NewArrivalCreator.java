/*
 * Rebuilds NewArrival from a Parcel through its protected constructor and allocates arrays of
 * NewArrival for Parcelable arrays.
 */
package app.velrario.me.find.type;

import android.os.Parcel;
import android.os.Parcelable;

final class NewArrivalCreator implements Parcelable.Creator<NewArrival> {
    @Override
    public NewArrival createFromParcel(Parcel in) {
        return new NewArrival(in);
    }

    @Override
    public NewArrival[] newArray(int size) {
        return new NewArrival[size];
    }
}
