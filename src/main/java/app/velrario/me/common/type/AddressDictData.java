/*
 * Region record that Gson fills from JSON keys such as area_id and parent_id, and that Android can
 * pass through a Parcel. All six fields are strings. The Parcel constructor reads them in the same
 * fixed order that writeToParcel writes them.
 */
package app.velrario.me.common.type;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class AddressDictData implements Parcelable {
    @SerializedName("area_id")
    private String mAreaId;
    @SerializedName("level")
    private String mLevel;
    @SerializedName("name")
    private String mName;
    @SerializedName("parent_id")
    private String mParentId;
    @SerializedName("phone_area_code")
    private String mPhoneAreaCode;
    @SerializedName("post_code")
    private String mPostCode;

    public AddressDictData() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them: area id, level, name, parent
     * id, phone area code, post code. Parcel values carry no names, so reordering either side
     * would shift every value into the wrong field. readString tolerates null, so an unset field
     * survives the round trip.
     */
    protected AddressDictData(Parcel in) {
        mAreaId = in.readString();
        mLevel = in.readString();
        mName = in.readString();
        mParentId = in.readString();
        mPhoneAreaCode = in.readString();
        mPostCode = in.readString();
    }

    /**
     * Android requires this static CREATOR to rebuild instances, and arrays of them, from a
     * Parcel. It delegates to the protected Parcel constructor.
     */
    public static final Creator<AddressDictData> CREATOR = new Creator<AddressDictData>() {
        @Override
        public AddressDictData createFromParcel(Parcel in) {
            return new AddressDictData(in);
        }

        @Override
        public AddressDictData[] newArray(int size) {
            return new AddressDictData[size];
        }
    };

    public String getAreaId() {
        return mAreaId;
    }

    public void setAreaId(String areaId) {
        mAreaId = areaId;
    }

    public String getLevel() {
        return mLevel;
    }

    public void setLevel(String level) {
        mLevel = level;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public String getParentId() {
        return mParentId;
    }

    public void setParentId(String parentId) {
        mParentId = parentId;
    }

    public String getPhoneAreaCode() {
        return mPhoneAreaCode;
    }

    public void setPhoneAreaCode(String phoneAreaCode) {
        mPhoneAreaCode = phoneAreaCode;
    }

    public String getPostCode() {
        return mPostCode;
    }

    public void setPostCode(String postCode) {
        mPostCode = postCode;
    }


    /**
     * Returns 0 because the record holds only strings and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here is the contract that the Parcel constructor depends on.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mAreaId);
        dest.writeString(mLevel);
        dest.writeString(mName);
        dest.writeString(mParentId);
        dest.writeString(mPhoneAreaCode);
        dest.writeString(mPostCode);
    }
}
