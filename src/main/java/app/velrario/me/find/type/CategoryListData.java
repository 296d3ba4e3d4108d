/*
 * One named category group, with a key, a name and a list of BookCategory items, filled by Gson
 * and parcelable so the whole group can be passed through a Parcel.
 */
package app.velrario.me.find.type;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CategoryListData implements Parcelable {

    @SerializedName("data") private List<BookCategory> mData;
    @SerializedName("key") private String mKey;
    @SerializedName("name") private String mName;

    public List<BookCategory> getData() {
        return mData;
    }

    public String getKey() {
        return mKey;
    }

    public String getName() {
        return mName;
    }

    public void setData(List<BookCategory> data) {
        mData = data;
    }

    public void setKey(String key) {
        mKey = key;
    }

    public void setName(String name) {
        mName = name;
    }

    /**
     * 下面的代码是为了序列化
     */
    public CategoryListData() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The list goes first and is written element by element through BookCategory's Parcelable
        // code; the constructor must also read it first, using BookCategory.CREATOR, before the
        // two strings.
        dest.writeTypedList(this.mData);
        dest.writeString(this.mKey);
        dest.writeString(this.mName);
    }

    protected CategoryListData(Parcel in) {
        this.mData = in.createTypedArrayList(BookCategory.CREATOR);
        this.mKey = in.readString();
        this.mName = in.readString();
    }

    /**
     * Used by the platform and by enclosing parcels to rebuild instances.
     */
    public static final Creator<CategoryListData> CREATOR = new CategoryListDataCreator();
}
