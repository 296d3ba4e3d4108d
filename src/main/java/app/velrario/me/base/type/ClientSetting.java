/*
 * Wraps the client_setting object, which here holds only the enable_new_version_check number, for
 * Gson mapping and Parcel transfer.
 */
package app.velrario.me.base.type;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ClientSetting implements Parcelable {
    /**
     * enable_new_version_check : 1
     */

    @SerializedName(value = "enable_new_version_check")
    private int mEnableNewVersionCheck;

    /**
     * Returns 0 when the key is absent from the JSON, because the int field then keeps its default
     * value.
     */
    public int getEnableNewVersionCheck() {
        return mEnableNewVersionCheck;
    }

    public void setEnableNewVersionCheck(int mEnableNewVersionCheck) {
        this.mEnableNewVersionCheck = mEnableNewVersionCheck;
    }

    public ClientSetting() {
    }

    /**
     * Reads the single int written by writeToParcel; a Parcel stores no key names, so position
     * alone matches it.
     */
    protected ClientSetting(Parcel in) {
        mEnableNewVersionCheck = in.readInt();
    }

    public static final Creator<ClientSetting> CREATOR = new Creator<ClientSetting>() {
        @Override
        public ClientSetting createFromParcel(Parcel in) {
            return new ClientSetting(in);
        }

        @Override
        public ClientSetting[] newArray(int size) {
            return new ClientSetting[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mEnableNewVersionCheck);
    }
}
