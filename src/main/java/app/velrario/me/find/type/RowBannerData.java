/*
 * A BaseRow subtype for a banner: two UI name strings, an int ad id, picture and link strings, an
 * int clickHide value and three share strings. Parceling is layered. writeToParcel first lets
 * BaseRow write its own part and then appends nine fields. The Parcel constructor calls super(in)
 * first, so BaseRow consumes its part before these reads begin. The order and types of fields in
 * the two methods must match one to one, and CREATOR hands reading to RowBannerDataCreator.
 */
package app.velrario.me.find.type;

import android.os.Parcel;
import android.os.Parcelable;

public class RowBannerData extends BaseRow implements Parcelable {

    public static final Creator<RowBannerData> CREATOR = new RowBannerDataCreator();

    private String uiName;
    private String uiClass;
    private int adId;
    private String picUrl;
    private String linkUrl;
    private int clickHide;
    private String shareTitle;
    private String shareContent;
    private String shareIconUrl;

    public RowBannerData() {
    }

    protected RowBannerData(Parcel in) {
        // Must stay first. BaseRow's data sits at the front of the Parcel, and reading banner
        // fields before it would misalign every later value.
        super(in);

        uiName = in.readString();
        uiClass = in.readString();
        // adId and clickHide are ints among strings. They are the third and sixth values after the
        // base part, which matches the write side.
        adId = in.readInt();
        picUrl = in.readString();
        linkUrl = in.readString();
        clickHide = in.readInt();
        shareTitle = in.readString();
        shareContent = in.readString();
        shareIconUrl = in.readString();
    }

    @Override
    public int describeContents() {
        // 0: no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the base part first, which mirrors super(in) in the Parcel constructor.
        super.writeToParcel(dest, flags);

        dest.writeString(uiName);
        dest.writeString(uiClass);
        dest.writeInt(adId);
        dest.writeString(picUrl);
        dest.writeString(linkUrl);
        dest.writeInt(clickHide);
        dest.writeString(shareTitle);
        dest.writeString(shareContent);
        dest.writeString(shareIconUrl);
    }

    public int getAdId() {
        return adId;
    }

    public int getClickHide() {
        return clickHide;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getShareContent() {
        return shareContent;
    }

    public String getShareIconUrl() {
        return shareIconUrl;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public String getUiClass() {
        return uiClass;
    }

    public String getUiName() {
        return uiName;
    }

    public void setAdId(int adId) {
        this.adId = adId;
    }

    public void setClickHide(int clickHide) {
        this.clickHide = clickHide;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public void setShareIconUrl(String shareIconUrl) {
        this.shareIconUrl = shareIconUrl;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public void setUiClass(String uiClass) {
        this.uiClass = uiClass;
    }

    public void setUiName(String uiName) {
        this.uiName = uiName;
    }
}
