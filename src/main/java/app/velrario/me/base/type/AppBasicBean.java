/*
 * Holds the app's basic-info response: a result code, a message and a nested AppBasicData payload.
 * Gson fills it through the @SerializedName keys, and it can be passed between Android components
 * as a Parcelable.
 */
package app.velrario.me.base.type;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class AppBasicBean implements Parcelable {
    /**
     * data : {"app_version":{...},"client_setting":{"enable_new_version_check":1},"pages_url":{...},"search_options":{}}
     * message : OK
     * result : 0
     */

    @SerializedName(value = "data")
    private AppBasicData mData;
    @SerializedName(value = "message")
    private String mMessage;
    @SerializedName(value = "result")
    private int mResult;

    public AppBasicData getData() {
        return mData;
    }

    public void setData(AppBasicData mData) {
        this.mData = mData;
    }

    public String getMessage() {
        return mMessage;
    }

    public void setMessage(String mMessage) {
        this.mMessage = mMessage;
    }

    public int getResult() {
        return mResult;
    }

    public void setResult(int mResult) {
        this.mResult = mResult;
    }

    public AppBasicBean() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them (data, message, result);
     * changing one side without the other shifts every later value.
     */
    protected AppBasicBean(Parcel in) {
        // AppBasicData's class loader lets the Parcel find the nested payload's CREATOR; a null
        // payload written by writeToParcel reads back as null.
        mData = in.readParcelable(AppBasicData.class.getClassLoader());
        mMessage = in.readString();
        mResult = in.readInt();
    }

    public static final Creator<AppBasicBean> CREATOR = new Creator<AppBasicBean>() {
        @Override
        public AppBasicBean createFromParcel(Parcel in) {
            return new AppBasicBean(in);
        }

        @Override
        public AppBasicBean[] newArray(int size) {
            return new AppBasicBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The incoming flags are not forwarded; the payload is written with flags 0.
        dest.writeParcelable(mData, 0);
        dest.writeString(mMessage);
        dest.writeInt(mResult);
    }
}
