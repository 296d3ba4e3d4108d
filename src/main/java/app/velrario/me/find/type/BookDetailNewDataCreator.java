/*
 * Rebuilds BookDetailNewData from a parcel via its protected constructor, which in turn unpacks
 * the nested review, comments, detail and user read data.
 */
package app.velrario.me.find.type;

import android.os.Parcel;
import android.os.Parcelable;

final class BookDetailNewDataCreator implements Parcelable.Creator<BookDetailNewData> {
  @Override
  public BookDetailNewData createFromParcel(Parcel source) {
    return new BookDetailNewData(source);
  }

  @Override
  public BookDetailNewData[] newArray(int size) {
    return new BookDetailNewData[size];
  }
}
