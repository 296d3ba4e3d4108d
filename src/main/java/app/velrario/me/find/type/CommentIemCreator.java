/*
 * Rebuilds CommentIem from a parcel through its protected constructor and allocates CommentIem
 * arrays of the requested size.
 */
package app.velrario.me.find.type;

import android.os.Parcel;
import android.os.Parcelable;

final class CommentIemCreator implements Parcelable.Creator<CommentIem> {
  @Override
  public CommentIem createFromParcel(Parcel source) {
    return new CommentIem(source);
  }

  @Override
  public CommentIem[] newArray(int size) {
    return new CommentIem[size];
  }
}
