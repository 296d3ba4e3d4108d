/*
 * Rebuilds BookReview from a parcel through its protected constructor and allocates BookReview
 * arrays of the requested size.
 */
package app.velrario.me.find.type;

import android.os.Parcel;
import android.os.Parcelable;

final class BookReviewCreator implements Parcelable.Creator<BookReview> {
  @Override
  public BookReview createFromParcel(Parcel source) {
    return new BookReview(source);
  }

  @Override
  public BookReview[] newArray(int size) {
    return new BookReview[size];
  }
}
