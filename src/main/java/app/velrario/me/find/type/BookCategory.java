/*
 * Holds one category or filter value that can be passed in a Parcel. Gson fills id, label, key and
 * new_arrival from JSON; the type is set in code afterwards. The parcel holds id, label, key, new
 * arrival and the type as an ordinal, in that order, and the Parcel constructor reads them back in
 * the same order, so the two must change together.
 */
package app.velrario.me.find.type;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One selectable category or filter value. Gson fills id, label, key and new_arrival; the type is
 * stamped in code (FilterCategories) and tells which filter a pick sets.
 */
public class BookCategory implements Parcelable {

    /**
     * Types travel in parcels as ordinals, so reordering or removing constants changes what a
     * parceled value decodes to.
     */
    public enum Type { TYPE_GRADE, TYPE_CONTENT, TYPE_LAN, TYPE_STYLE }

    public static final Creator<BookCategory> CREATOR = new Creator<BookCategory>() {
        @Override
        public BookCategory createFromParcel(Parcel in) {
            return new BookCategory(in);
        }

        @Override
        public BookCategory[] newArray(int size) {
            return new BookCategory[size];
        }
    };

    @SerializedName("id")
    private int mId;
    @SerializedName("label")
    private String mLabel;
    @SerializedName("key")
    private String mKey;
    @SerializedName("new_arrival")
    private int mNewArrival;
    private Type mType;

    public BookCategory() {
    }

    protected BookCategory(Parcel in) {
        mId = in.readInt();
        mLabel = in.readString();
        mKey = in.readString();
        mNewArrival = in.readInt();
        int type = in.readInt();
        // A stored -1 stands for no type; any other value must be a valid ordinal or the array
        // lookup throws.
        mType = type < 0 ? null : Type.values()[type];
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mId);
        dest.writeString(mLabel);
        dest.writeString(mKey);
        dest.writeInt(mNewArrival);
        // Null is written as -1 so the reader can restore it as null.
        dest.writeInt(mType == null ? -1 : mType.ordinal());
    }

    public int getId() {
        return mId;
    }

    public String getLabel() {
        return mLabel;
    }

    public String getKey() {
        return mKey;
    }

    public int getNewArrival() {
        return mNewArrival;
    }

    public Type getType() {
        return mType;
    }

    public void setType(Type type) {
        mType = type;
    }
}
