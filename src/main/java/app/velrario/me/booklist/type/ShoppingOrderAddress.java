/*
 * Holds a delivery address as the server sends it. It contains region ids from country down to
 * village, the receiver name and mobile, selected and typed detail parts, a postcode, a full
 * address string and an is_default flag. Gson fills it from the SerializedName keys. ShoppingOrder
 * embeds it, so it also travels inside that order's parcel. Parceling writes the fields in
 * alphabetical order of field name rather than declaration order, and the Parcel constructor reads
 * them in that same sequence.
 */
package app.velrario.me.booklist.type;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ShoppingOrderAddress implements Parcelable {

    @SerializedName("addr_id")
    private String mAddrId;
    @SerializedName("country_id")
    private String mCountryId;
    @SerializedName("province_id")
    private String mProvinceId;
    @SerializedName("city_id")
    private String mCityId;
    @SerializedName("area_id")
    private String mAreaId;
    @SerializedName("street_id")
    private String mStreetId;
    @SerializedName("village_id")
    private String mVillageId;
    @SerializedName("addr_receiver")
    private String mAddrReceiver;
    @SerializedName("addr_mobile")
    private String mAddrMobile;
    /**
     * detail_select and detail_input are stored separately from full_addr_info, and nothing here
     * combines or checks them against each other.
     */
    @SerializedName("detail_select")
    private String mDetailSelect;
    @SerializedName("detail_input")
    private String mDetailInput;
    @SerializedName("addr_postcode")
    private String mAddrPostcode;
    @SerializedName("full_addr_info")
    private String mFullAddrInfo;
    /**
     * An int flag, not a boolean, matching the JSON value.
     */
    @SerializedName("is_default")
    private int mIsDefault;

    public ShoppingOrderAddress() {
    }

    /**
     * Performs fourteen reads: thirteen strings and one int in the eleventh position. Adding a
     * field means inserting its read and its write at the same position in both methods.
     */
    protected ShoppingOrderAddress(Parcel in) {
        mAddrId = in.readString();
        mAddrMobile = in.readString();
        mAddrPostcode = in.readString();
        mAddrReceiver = in.readString();
        mAreaId = in.readString();
        mCityId = in.readString();
        mCountryId = in.readString();
        mDetailInput = in.readString();
        mDetailSelect = in.readString();
        mFullAddrInfo = in.readString();
        mIsDefault = in.readInt();
        mProvinceId = in.readString();
        mStreetId = in.readString();
        mVillageId = in.readString();
    }

    /**
     * Used by Android directly and by ShoppingOrder's readParcelable, which finds this field
     * through the class loader it passes.
     */
    public static final Creator<ShoppingOrderAddress> CREATOR = new Creator<ShoppingOrderAddress>() {
        @Override
        public ShoppingOrderAddress createFromParcel(Parcel in) {
            return new ShoppingOrderAddress(in);
        }

        @Override
        public ShoppingOrderAddress[] newArray(int size) {
            return new ShoppingOrderAddress[size];
        }
    };

    public String getAddrId() {
        return mAddrId;
    }

    public void setAddrId(String addrId) {
        this.mAddrId = addrId;
    }

    public String getCountryId() {
        return mCountryId;
    }

    public void setCountryId(String countryId) {
        this.mCountryId = countryId;
    }

    public String getProvinceId() {
        return mProvinceId;
    }

    public void setProvinceId(String provinceId) {
        this.mProvinceId = provinceId;
    }

    public String getCityId() {
        return mCityId;
    }

    public void setCityId(String cityId) {
        this.mCityId = cityId;
    }

    public String getAreaId() {
        return mAreaId;
    }

    public void setAreaId(String areaId) {
        this.mAreaId = areaId;
    }

    public String getStreetId() {
        return mStreetId;
    }

    public void setStreetId(String streetId) {
        this.mStreetId = streetId;
    }

    public String getVillageId() {
        return mVillageId;
    }

    public void setVillageId(String villageId) {
        this.mVillageId = villageId;
    }

    public String getAddrReceiver() {
        return mAddrReceiver;
    }

    public void setAddrReceiver(String addrReceiver) {
        this.mAddrReceiver = addrReceiver;
    }

    public String getAddrMobile() {
        return mAddrMobile;
    }

    public void setAddrMobile(String addrMobile) {
        this.mAddrMobile = addrMobile;
    }

    public String getDetailSelect() {
        return mDetailSelect;
    }

    public void setDetailSelect(String detailSelect) {
        this.mDetailSelect = detailSelect;
    }

    public String getDetailInput() {
        return mDetailInput;
    }

    public void setDetailInput(String detailInput) {
        this.mDetailInput = detailInput;
    }

    public String getAddrPostcode() {
        return mAddrPostcode;
    }

    public void setAddrPostcode(String addrPostcode) {
        this.mAddrPostcode = addrPostcode;
    }

    public String getFullAddrInfo() {
        return mFullAddrInfo;
    }

    public void setFullAddrInfo(String fullAddrInfo) {
        this.mFullAddrInfo = fullAddrInfo;
    }

    public int getIsDefault() {
        return mIsDefault;
    }

    public void setIsDefault(int isDefault) {
        this.mIsDefault = isDefault;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The order must match the Parcel constructor exactly, and any of these strings may be
        // null.
        parcel.writeString(mAddrId);
        parcel.writeString(mAddrMobile);
        parcel.writeString(mAddrPostcode);
        parcel.writeString(mAddrReceiver);
        parcel.writeString(mAreaId);
        parcel.writeString(mCityId);
        parcel.writeString(mCountryId);
        parcel.writeString(mDetailInput);
        parcel.writeString(mDetailSelect);
        parcel.writeString(mFullAddrInfo);
        // The only int sits between the full_addr_info and province_id strings. Moving it on one
        // side only would misread every field after it.
        parcel.writeInt(mIsDefault);
        parcel.writeString(mProvinceId);
        parcel.writeString(mStreetId);
        parcel.writeString(mVillageId);
    }
}
