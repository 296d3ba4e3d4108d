/*
 * Describes an available app release as returned in app_version: download URL, force-update flag,
 * introduction, title and version string. Gson maps these fields, and the object can be copied
 * across Parcels.
 */
package app.velrario.me.base.type;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class AppVersion implements Parcelable {
    /**
     * force_update : 1
     * introduction : 安装第三步会显示‘继续安装’或‘安装应用’，点击‘继续安装’即可。不同版本手机系统显示可能不同，请注意查看手机屏幕。
     * title : 发现新版本V1.1.430
     * version : 1.1.430
     */

    @SerializedName(value = "download_url")
    private String mDownloadUrl;
    /**
     * Kept as an int because the JSON sends a number, as in the sample value 1; the shown code
     * attaches no meaning to particular values.
     */
    @SerializedName(value = "force_update")
    private int mForceUpdate;
    @SerializedName(value = "introduction")
    private String mIntroduction;
    @SerializedName(value = "title")
    private String mTitle;
    @SerializedName(value = "version")
    private String mVersion;

    public String getDownloadUrl() {
        return mDownloadUrl;
    }

    public void setDownloadUrl(String mDownloadUrl) {
        this.mDownloadUrl = mDownloadUrl;
    }

    public int getForceUpdate() {
        return mForceUpdate;
    }

    public void setForceUpdate(int mForceUpdate) {
        this.mForceUpdate = mForceUpdate;
    }

    public String getIntroduction() {
        return mIntroduction;
    }

    public void setIntroduction(String mIntroduction) {
        this.mIntroduction = mIntroduction;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    public String getVersion() {
        return mVersion;
    }

    public void setVersion(String mVersion) {
        this.mVersion = mVersion;
    }

    public AppVersion() {
    }

    /**
     * The Parcel order is download URL, force update, title, introduction, version, which puts
     * title before introduction, unlike the field declarations. writeToParcel uses the same order,
     * and the two must change together or title and introduction swap.
     */
    protected AppVersion(Parcel in) {
        mDownloadUrl = in.readString();
        mForceUpdate = in.readInt();
        mTitle = in.readString();
        mIntroduction = in.readString();
        mVersion = in.readString();
    }

    public static final Creator<AppVersion> CREATOR = new Creator<AppVersion>() {
        @Override
        public AppVersion createFromParcel(Parcel in) {
            return new AppVersion(in);
        }

        @Override
        public AppVersion[] newArray(int size) {
            return new AppVersion[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes in the same sequence the Parcel constructor reads; writeString preserves null
        // strings, and they come back as null.
        dest.writeString(mDownloadUrl);
        dest.writeInt(mForceUpdate);
        dest.writeString(mTitle);
        dest.writeString(mIntroduction);
        dest.writeString(mVersion);
    }
}
