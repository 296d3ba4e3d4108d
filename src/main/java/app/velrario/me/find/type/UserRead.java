/*
 * Holds one Gson-mapped page of readers, the "data" list of UserReadData and the "total" count, so
 * it can pass between Android components as a Parcelable. writeToParcel writes the list first and
 * then the int. The Parcel constructor reads them back in that same order, so the two methods must
 * change together.
 */
package app.velrario.me.find.type;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class UserRead implements Parcelable{
	@SerializedName("data")
	private List<UserReadData> mData;
	@SerializedName("total")
	private int mTotal;

	public List<UserReadData> getData() {
		return mData;
	}

	public int getTotal() {
		return mTotal;
	}

	public void setData(List<UserReadData> data) {
		mData = data;
	}

	public void setTotal(int total) {
		mTotal = total;
	}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(mData);
        dest.writeInt(mTotal);
    }

    public UserRead() {
    }

    protected UserRead(Parcel in) {
        mData = new ArrayList<UserReadData>();
        // The list's entries go through Parcel's generic value writing, and UserReadData is
        // Serializable, so each entry makes the round trip as a serialized object. Its class
        // loader is passed so those objects can be resolved.
        in.readList(mData, UserReadData.class.getClassLoader());
        this.mTotal = in.readInt();
    }

    public static final Parcelable.Creator<UserRead> CREATOR = new Parcelable.Creator<UserRead>() {
        public UserRead createFromParcel(Parcel source) {
            return new UserRead(source);
        }

        public UserRead[] newArray(int size) {
            return new UserRead[size];
        }
    };
}
