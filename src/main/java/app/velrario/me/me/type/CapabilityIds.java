/*
 * Holds a capability code and a read count, both kept as strings, read from JSON by Gson and
 * passed between components as a Parcelable. The Parcel constructor must read fields in exactly
 * the order writeToParcel writes them. FirstChild relies on CREATOR to rebuild its list of these.
 */
package app.velrario.me.me.type;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CapabilityIds implements Parcelable {
    @SerializedName("capability_code")
    private String mCapabilityCode;
    @SerializedName("read_count")
    private String mReadCount;

    public CapabilityIds() {
    }

    protected CapabilityIds(Parcel in) {
        mCapabilityCode = in.readString();
        mReadCount = in.readString();
    }

    public static final Creator<CapabilityIds> CREATOR = new Creator<CapabilityIds>() {
        @Override
        public CapabilityIds createFromParcel(Parcel in) {
            return new CapabilityIds(in);
        }

        @Override
        public CapabilityIds[] newArray(int size) {
            return new CapabilityIds[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public String getCapabilityCode() {
        return mCapabilityCode;
    }

    public String getReadCount() {
        return mReadCount;
    }

    public void setCapabilityCode(String capabilityCode) {
        mCapabilityCode = capabilityCode;
    }

    public void setReadCount(String readCount) {
        mReadCount = readCount;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The order is code first, then read count. If the constructor read them the other way
        // round, the two values would silently swap.
        parcel.writeString(mCapabilityCode);
        parcel.writeString(mReadCount);

    }
}
