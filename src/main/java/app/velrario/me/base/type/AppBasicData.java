/*
 * Carries the data section of the basic-info response: version info, client settings, page URLs
 * and search options. Each is a nested object that Gson maps from the JSON keys shown and that is
 * written to a Parcel as a nested Parcelable. Every nested type must itself implement Parcelable
 * for writeParcelable and readParcelable to accept it.
 */
package app.velrario.me.base.type;

import android.os.Parcel;
import android.os.Parcelable;

import app.velrario.me.find.type.AppPageUrlData;
import app.velrario.me.find.type.Search;

import com.google.gson.annotations.SerializedName;

public class AppBasicData implements Parcelable {
    /**
     * app_version : {"download_url":...,"force_update":1,"introduction":...,"title":...,"version":...}
     * client_setting : {"enable_new_version_check":1}
     * pages_url : {...}
     * search_options : {}
     */

    @SerializedName(value = "app_version")
    private AppVersion mAppVersion;
    @SerializedName(value = "client_setting")
    private ClientSetting mClientSetting;
    @SerializedName(value = "pages_url")
    private AppPageUrlData mPagesUrl;
    @SerializedName(value = "search_options")
    private Search mSearchOptions;

    public AppVersion getAppVersion() {
        return mAppVersion;
    }

    public void setAppVersion(AppVersion mAppVersion) {
        this.mAppVersion = mAppVersion;
    }

    public ClientSetting getClientSetting() {
        return mClientSetting;
    }

    public void setClientSetting(ClientSetting mClientSetting) {
        this.mClientSetting = mClientSetting;
    }

    public AppPageUrlData getPagesUrl() {
        return mPagesUrl;
    }

    public void setPagesUrl(AppPageUrlData mPagesUrl) {
        this.mPagesUrl = mPagesUrl;
    }

    public Search getSearchOptions() {
        return mSearchOptions;
    }

    public void setSearchOptions(Search mSearchOptions) {
        this.mSearchOptions = mSearchOptions;
    }

    public AppBasicData() {
    }

    /**
     * Four nested reads in the fixed order app version, client setting, pages URL, search options,
     * matching writeToParcel. Each read uses its own type's class loader so the Parcel can
     * instantiate it through its CREATOR.
     */
    protected AppBasicData(Parcel in) {
        mAppVersion = in.readParcelable(AppVersion.class.getClassLoader());
        mClientSetting = in.readParcelable(ClientSetting.class.getClassLoader());
        mPagesUrl = in.readParcelable(AppPageUrlData.class.getClassLoader());
        mSearchOptions = in.readParcelable(Search.class.getClassLoader());
    }

    public static final Creator<AppBasicData> CREATOR = new Creator<AppBasicData>() {
        @Override
        public AppBasicData createFromParcel(Parcel in) {
            return new AppBasicData(in);
        }

        @Override
        public AppBasicData[] newArray(int size) {
            return new AppBasicData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Any of the four may be null, for example when the JSON omits "search_options";
        // writeParcelable records the null and the matching readParcelable returns null.
        dest.writeParcelable(mAppVersion, 0);
        dest.writeParcelable(mClientSetting, 0);
        dest.writeParcelable(mPagesUrl, 0);
        dest.writeParcelable(mSearchOptions, 0);
    }
}
