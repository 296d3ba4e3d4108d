/*
 * Wraps the user-info response: Gson fills result, message and data, and the object can also be
 * passed between Android components as a Parcelable. writeToParcel writes data, then message, then
 * result, and the Parcel constructor must read them in that same order. A null data or message
 * comes back as null after the round trip.
 */
package app.velrario.me.me.type;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class UserInfoBean implements Parcelable {

    @SerializedName("data")
    private UserInfoData mData;
    @SerializedName("message")
    private String mMessage;
    @SerializedName("result")
    private int mResult;

    public UserInfoData getData() {
        return mData;
    }

    public void setData(UserInfoData data) {
        mData = data;
    }

    public String getMessage() {
        return mMessage;
    }

    public void setMessage(String message) {
        mMessage = message;
    }

    public int getResult() {
        return mResult;
    }

    public void setResult(int result) {
        mResult = result;
    }

    /**
     * Android looks up this field to rebuild the bean. createFromParcel calls the Parcel
     * constructor, and newArray leaves every slot null.
     */
    public static final Creator<UserInfoBean> CREATOR = new Creator<UserInfoBean>() {
        @Override public UserInfoBean createFromParcel(Parcel source) {
            return new UserInfoBean(source);
        }

        @Override public UserInfoBean[] newArray(int size) {
            return new UserInfoBean[size];
        }
    };

    public UserInfoBean() {
    }

    protected UserInfoBean(Parcel in) {
        // Uses UserInfoData's class loader so its CREATOR can be located when the nested data is
        // read back.
        this.mData = in.readParcelable(UserInfoData.class.getClassLoader());
        this.mMessage = in.readString();
        this.mResult = in.readInt();
    }

    @Override public int describeContents() {
        return 0;
    }

    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.mData, 0);
        dest.writeString(this.mMessage);
        dest.writeInt(this.mResult);
    }
}
