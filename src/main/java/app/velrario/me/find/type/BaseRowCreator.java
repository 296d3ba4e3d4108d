/*
 * Rebuilds BaseRow from a parcel through its protected constructor and allocates BaseRow arrays of
 * the requested size.
 */
package app.velrario.me.find.type;

import android.os.Parcel;
import android.os.Parcelable;

final class BaseRowCreator implements Parcelable.Creator<BaseRow> {
  @Override
  public BaseRow createFromParcel(Parcel source) {
    return new BaseRow(source);
  }

  @Override
  public BaseRow[] newArray(int size) {
    return new BaseRow[size];
  }
}
