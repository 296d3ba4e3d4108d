/*
 * Child profile read from JSON by Gson and passed between components as a Parcelable. It shares
 * most keys with ChildDetail and adds "childId" and "parentCode". Parceling writes thirteen values
 * in a fixed order that the Parcel constructor reads back in the same order: int, String, three
 * ints, a typed list, five Strings, then two ints. The capability list is written and rebuilt
 * through CapabilityIds.CREATOR. Adding a field means adding it at the same position in both
 * writeToParcel and the Parcel constructor. Otherwise every later value is read into the wrong
 * field.
 */
package app.velrario.me.me.type;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FirstChild implements Parcelable {
    @SerializedName("child_age")
    private int mAge;
    @SerializedName("avatar_pic_url")
    private String mAvatarpicurl;
    @SerializedName("birth_day")
    private int mBirthday;
    @SerializedName("birth_month")
    private int mBirthmonth;
    @SerializedName("birth_year")
    private int mBirthyear;
    @SerializedName("capability_ids")
    private List<CapabilityIds> mCapabilityIds;
    @SerializedName("child_code")
    private String mChildcode;
    /**
     * This key and "parentCode" are camel case, unlike the snake-case keys around them. Gson
     * matches names exactly, so the JSON must use these spellings.
     */
    @SerializedName("childId")
    private String mChildid;
    @SerializedName("create_user_relation")
    private String mCreateUserRelation;
    @SerializedName("nick_name")
    private String mNick;
    @SerializedName("parentCode")
    private String mParentcode;
    @SerializedName("read_count")
    private int mReadcount;
    @SerializedName("child_sex")
    private int mSex;

    /**
     * Each read must mirror the write at the same position in writeToParcel. For example, swapping
     * the mBirthday and mBirthmonth reads would give day 12 and month 3 for a child written with
     * day 3 and month 12.
     */
    protected FirstChild(Parcel in) {
        mAge = in.readInt();
        mAvatarpicurl = in.readString();
        mBirthday = in.readInt();
        mBirthmonth = in.readInt();
        mBirthyear = in.readInt();
        // A null list was written as a negative count by writeTypedList, and createTypedArrayList
        // turns that back into null, not an empty list.
        mCapabilityIds = in.createTypedArrayList(CapabilityIds.CREATOR);
        mChildcode = in.readString();
        mChildid = in.readString();
        mCreateUserRelation = in.readString();
        mNick = in.readString();
        mParentcode = in.readString();
        mReadcount = in.readInt();
        mSex = in.readInt();
    }

    public static final Creator<FirstChild> CREATOR = new Creator<FirstChild>() {
        @Override
        public FirstChild createFromParcel(Parcel in) {
            return new FirstChild(in);
        }

        @Override
        public FirstChild[] newArray(int size) {
            return new FirstChild[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public int getAge() {
        return mAge;
    }

    public String getAvatarpicurl() {
        return mAvatarpicurl;
    }

    public int getBirthday() {
        return mBirthday;
    }

    public int getBirthmonth() {
        return mBirthmonth;
    }

    public int getBirthyear() {
        return mBirthyear;
    }

    public List<CapabilityIds> getCapabilityIds() {
        return mCapabilityIds;
    }

    public String getChildcode() {
        return mChildcode;
    }

    public String getChildid() {
        return mChildid;
    }

    public String getCreateUserRelation() {
        return mCreateUserRelation;
    }

    public String getNick() {
        return mNick;
    }

    public String getParentcode() {
        return mParentcode;
    }

    public int getReadcount() {
        return mReadcount;
    }

    public int getSex() {
        return mSex;
    }

    public void setAge(int age) {
        mAge = age;
    }

    public void setAvatarpicurl(String avatarpicurl) {
        mAvatarpicurl = avatarpicurl;
    }

    public void setBirthday(int birthday) {
        mBirthday = birthday;
    }

    public void setBirthmonth(int birthmonth) {
        mBirthmonth = birthmonth;
    }

    public void setBirthyear(int birthyear) {
        mBirthyear = birthyear;
    }

    public void setCapabilityIds(List<CapabilityIds> capabilityIds) {
        mCapabilityIds = capabilityIds;
    }

    public void setChildcode(String childcode) {
        mChildcode = childcode;
    }

    public void setChildid(String childid) {
        mChildid = childid;
    }

    public void setCreateUserRelation(String createUserRelation) {
        mCreateUserRelation = createUserRelation;
    }

    public void setNick(String nick) {
        mNick = nick;
    }

    public void setParentcode(String parentcode) {
        mParentcode = parentcode;
    }

    public void setReadcount(int readcount) {
        mReadcount = readcount;
    }

    public void setSex(int sex) {
        mSex = sex;
    }

    /**
     * Public no-argument constructor, so the object can be built directly as well as through
     * CREATOR.
     */
    public FirstChild() {
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(mAge);
        parcel.writeString(mAvatarpicurl);
        parcel.writeInt(mBirthday);
        parcel.writeInt(mBirthmonth);
        parcel.writeInt(mBirthyear);
        // Writes the list size and then each CapabilityIds through its own writeToParcel.
        parcel.writeTypedList(mCapabilityIds);
        parcel.writeString(mChildcode);
        parcel.writeString(mChildid);
        parcel.writeString(mCreateUserRelation);
        parcel.writeString(mNick);
        parcel.writeString(mParentcode);
        parcel.writeInt(mReadcount);
        parcel.writeInt(mSex);
    }
}
