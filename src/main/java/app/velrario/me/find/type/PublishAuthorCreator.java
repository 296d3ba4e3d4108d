/*
 * Rebuilds PublishAuthor from a Parcel through its protected constructor and allocates arrays of
 * PublishAuthor when Android needs them.
 */
package app.velrario.me.find.type;

import android.os.Parcel;
import android.os.Parcelable;

final class PublishAuthorCreator implements Parcelable.Creator<PublishAuthor> {
    @Override
    public PublishAuthor createFromParcel(Parcel in) {
        return new PublishAuthor(in);
    }

    @Override
    public PublishAuthor[] newArray(int size) {
        return new PublishAuthor[size];
    }
}
