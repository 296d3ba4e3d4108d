/*
 * Response envelope of data, message and result, filled by Gson through the SerializedName keys
 * and made Parcelable so it can travel in an Intent or Bundle.
 */
package app.velrario.me.swap.type;

import android.os.Parcel;
import android.os.Parcelable;

import app.velrario.me.find.type.DetailData;

import com.google.gson.annotations.SerializedName;

public class ISBNBean implements Parcelable {

    @SerializedName("data")
    private DetailData mData;

    @SerializedName("message")
    private String mMessage;

    @SerializedName("result")
    private int mResult;

    public ISBNBean() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; the two must change
     * together.
     */
    protected ISBNBean(Parcel in) {
        mData = in.readParcelable(ISBNData.class.getClassLoader());
        mMessage = in.readString();
        mResult = in.readInt();
    }

    /**
     * Parcelable requires this CREATOR to rebuild instances, single or as arrays, from a Parcel.
     */
    public static final Creator<ISBNBean> CREATOR = new Creator<ISBNBean>() {
        @Override
        public ISBNBean createFromParcel(Parcel in) {
            return new ISBNBean(in);
        }

        @Override
        public ISBNBean[] newArray(int size) {
            return new ISBNBean[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special contents are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(mData, 0);
        dest.writeString(mMessage);
        dest.writeInt(mResult);
    }

    public DetailData getData() {
        return mData;
    }

    public String getMessage() {
        return mMessage;
    }

    public int getResult() {
        return mResult;
    }

    public void setData(DetailData data) {
        mData = data;
    }

    public void setMessage(String message) {
        mMessage = message;
    }

    public void setResult(int result) {
        mResult = result;
    }
}
