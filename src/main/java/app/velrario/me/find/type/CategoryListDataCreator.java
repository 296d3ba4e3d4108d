/*
 * Rebuilds CategoryListData from a parcel via its protected constructor, which restores the
 * BookCategory list before the key and name.
 */
package app.velrario.me.find.type;

import android.os.Parcel;
import android.os.Parcelable;

final class CategoryListDataCreator implements Parcelable.Creator<CategoryListData> {
  @Override
  public CategoryListData createFromParcel(Parcel source) {
    return new CategoryListData(source);
  }

  @Override
  public CategoryListData[] newArray(int size) {
    return new CategoryListData[size];
  }
}
