/*
 * Ad banner record that Gson fills from JSON and that can be sent through a Parcel. It holds an
 * id, a picture URL, a link URL and a clicked_hide flag, written and read in one fixed order.
 */
package app.velrario.me.common.type;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class AppAdBanner implements Parcelable {

    @SerializedName("ad_id")
    private int mAdId;
    @SerializedName("pic_url")
    private String mPicUrl;
    @SerializedName("link_url")
    private String mLinkUrl;
    /**
     * Stored as an int rather than a boolean, and exposed through getClickHide and setClickHide.
     */
    @SerializedName("clicked_hide")
    private int mClickedHide;

    public AppAdBanner() {
    }

    /**
     * Reads the int, string, string, int sequence in the same order as writeToParcel. Mixing up
     * the order would misread the types, not just the values.
     */
    protected AppAdBanner(Parcel in) {
        mAdId = in.readInt();
        mPicUrl = in.readString();
        mLinkUrl = in.readString();
        mClickedHide = in.readInt();
    }

    /**
     * Android uses this CREATOR to rebuild banners from a Parcel through the protected
     * constructor.
     */
    public static final Creator<AppAdBanner> CREATOR = new Creator<AppAdBanner>() {
        @Override
        public AppAdBanner createFromParcel(Parcel in) {
            return new AppAdBanner(in);
        }

        @Override
        public AppAdBanner[] newArray(int size) {
            return new AppAdBanner[size];
        }
    };

    public int getAdId() {
        return mAdId;
    }

    public void setAdId(int adId) {
        mAdId = adId;
    }

    public String getPicUrl() {
        return mPicUrl;
    }

    public void setPicUrl(String picUrl) {
        mPicUrl = picUrl;
    }

    public String getLinkUrl() {
        return mLinkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        mLinkUrl = linkUrl;
    }

    public int getClickHide() {
        return mClickedHide;
    }

    public void setClickHide(int clickHide) {
        mClickedHide = clickHide;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Any new field must be added at the matching position in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mAdId);
        dest.writeString(mPicUrl);
        dest.writeString(mLinkUrl);
        dest.writeInt(mClickedHide);
    }
}
