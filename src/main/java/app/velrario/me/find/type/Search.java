/*
 * Carries search options into the search screen through a Bundle. They are filled either by Gson
 * from "placeholder" and "hot_key" or by the two-argument constructor from a feed's values. The
 * parcel holds the placeholder and then the hot key list, and the Parcel constructor reads them in
 * that order.
 */
package app.velrario.me.find.type;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Search options: the hint of the search box and the hot keywords shown before typing.
 */
public class Search implements Parcelable {

    public static final Creator<Search> CREATOR = new Creator<Search>() {
        @Override
        public Search createFromParcel(Parcel in) {
            return new Search(in);
        }

        @Override
        public Search[] newArray(int size) {
            return new Search[size];
        }
    };

    @SerializedName("placeholder")
    private String mPlaceholder;
    @SerializedName("hot_key")
    private List<String> mHotKeys;

    public Search() {
    }

    /**
     * Keeps the given list reference as it is; null is allowed and is parceled as null.
     */
    public Search(String placeholder, List<String> hotKeys) {
        mPlaceholder = placeholder;
        mHotKeys = hotKeys;
    }

    protected Search(Parcel in) {
        mPlaceholder = in.readString();
        // Returns null when a null list was written, so getHotKeys may return null after
        // unparceling.
        mHotKeys = in.createStringArrayList();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mPlaceholder);
        dest.writeStringList(mHotKeys);
    }

    public String getPlaceholder() {
        return mPlaceholder;
    }

    public List<String> getHotKeys() {
        return mHotKeys;
    }
}
