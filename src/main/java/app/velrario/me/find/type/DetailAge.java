/*
 * Wraps the one text of a book's age range, read by Gson from the key "text" and parceled as a
 * single string that the Parcel constructor reads back.
 */
package app.velrario.me.find.type;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * The age range of a book, shown as its text.
 */
public class DetailAge implements Parcelable {

    public static final Creator<DetailAge> CREATOR = new Creator<DetailAge>() {
        @Override
        public DetailAge createFromParcel(Parcel in) {
            return new DetailAge(in);
        }

        @Override
        public DetailAge[] newArray(int size) {
            return new DetailAge[size];
        }
    };

    @SerializedName("text")
    private String mText;

    public DetailAge() {
    }

    /**
     * Mirrors writeToParcel, which writes only this string.
     */
    protected DetailAge(Parcel in) {
        mText = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mText);
    }

    public String getText() {
        return mText;
    }
}
