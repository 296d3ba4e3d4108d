/*
 * Parcelable row that holds only a Type tag; the tag crosses a parcel as its enum ordinal, with -1
 * standing for null.
 */
package app.velrario.me.find.type;

import android.os.Parcel;
import android.os.Parcelable;

public class BaseRow implements Parcelable {
  private Type type;

  public Type getType() {
    return type;
  }

  public void setType(Type type) {
    this.type = type;
  }

  public BaseRow() {
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // -1 表示 type 为空
    dest.writeInt(this.type == null ? -1 : this.type.ordinal());
  }

  protected BaseRow(Parcel in) {
    int tmpType = in.readInt();
    // Reverses the encoding: -1 becomes null and any other value indexes Type.values(), so 2 gives
    // FIND_RECOM; reordering or inserting enum constants changes that mapping for parcels already
    // written.
    this.type = tmpType == -1 ? null : Type.values()[tmpType];
  }

  public static final Creator<BaseRow> CREATOR = new BaseRowCreator();

  public enum Type {
    FIND_ABANNER, FIND_CLASSY_GRID, FIND_RECOM, FIND_READ, FIND_BOOK_GRID, FIND_TITLE
  }
}
