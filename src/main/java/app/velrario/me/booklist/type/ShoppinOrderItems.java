/*
 * Holds one line item of a shopping order. Gson fills it from the JSON keys in the SerializedName
 * annotations, and it is passed between Android components as a Parcelable. The Parcel constructor
 * and writeToParcel handle the nine annotated fields in the same order. That order must stay in
 * step, or values shift into the wrong fields. Money values such as pledge, price and rent are
 * kept as strings, exactly as received.
 */
package app.velrario.me.booklist.type;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ShoppinOrderItems implements Parcelable {

    @SerializedName("book_id")
    private String mBookId;
    @SerializedName("cover_pic_url")
    private String mCoverPicUrl;
    @SerializedName("is_checked")
    private int mIsChecked;
    @SerializedName("pledge")
    private String mPledge;
    @SerializedName("price")
    private String mPrice;
    @SerializedName("rent")
    private String mRent;
    @SerializedName("rentType")
    private String mRenttype;
    @SerializedName("volume_id")
    private String mVolumeId;
    @SerializedName("volume_name")
    private String mVolumeName;
    /**
     * Has no SerializedName, so Gson maps it under its field name. It is not written to the
     * parcel, so a copy rebuilt from a parcel starts with false.
     */
    private boolean isEditCheck;

    public ShoppinOrderItems() {
    }


    /**
     * Reads values in exactly the order writeToParcel writes them. Parcel data carries no field
     * names, so position is the only link between write and read.
     */
    protected ShoppinOrderItems(Parcel in) {
        mBookId = in.readString();
        mCoverPicUrl = in.readString();
        mIsChecked = in.readInt();
        mPledge = in.readString();
        mPrice = in.readString();
        mRent = in.readString();
        mRenttype = in.readString();
        mVolumeId = in.readString();
        mVolumeName = in.readString();
    }

    /**
     * Android looks up this public static CREATOR field to rebuild single instances and arrays
     * from a Parcel.
     */
    public static final Creator<ShoppinOrderItems> CREATOR = new Creator<ShoppinOrderItems>() {
        @Override
        public ShoppinOrderItems createFromParcel(Parcel in) {
            return new ShoppinOrderItems(in);
        }

        @Override
        public ShoppinOrderItems[] newArray(int size) {
            return new ShoppinOrderItems[size];
        }
    };

    public String getBookId() {
        return mBookId;
    }

    public void setBookId(String bookId) {
        mBookId = bookId;
    }

    public String getCoverPicUrl() {
        return mCoverPicUrl;
    }

    public void setCoverPicUrl(String coverPicUrl) {
        mCoverPicUrl = coverPicUrl;
    }

    public int getIsChecked() {
        return mIsChecked;
    }

    public void setIsChecked(int isChecked) {
        mIsChecked = isChecked;
    }

    public String getPledge() {
        return mPledge;
    }

    public void setPledge(String pledge) {
        mPledge = pledge;
    }

    public String getPrice() {
        return mPrice;
    }

    public void setPrice(String price) {
        mPrice = price;
    }

    public String getRent() {
        return mRent;
    }

    public void setRent(String rent) {
        mRent = rent;
    }

    public String getRenttype() {
        return mRenttype;
    }

    public void setRenttype(String renttype) {
        mRenttype = renttype;
    }

    public String getVolumeId() {
        return mVolumeId;
    }

    public void setVolumeId(String volumeId) {
        mVolumeId = volumeId;
    }

    public String getVolumeName() {
        return mVolumeName;
    }

    public void setVolumeName(String volumeName) {
        mVolumeName = volumeName;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // A null string is written as null and comes back as null from readString, so unset fields
        // survive the round trip.
        parcel.writeString(mBookId);
        parcel.writeString(mCoverPicUrl);
        parcel.writeInt(mIsChecked);
        parcel.writeString(mPledge);
        parcel.writeString(mPrice);
        parcel.writeString(mRent);
        parcel.writeString(mRenttype);
        parcel.writeString(mVolumeId);
        parcel.writeString(mVolumeName);
    }

    public boolean isEditCheck() {
        return isEditCheck;
    }

    public void setEditCheck(boolean editCheck) {
        isEditCheck = editCheck;
    }
}
