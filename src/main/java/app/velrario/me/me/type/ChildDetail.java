/*
 * Gson target for one child's profile, reached through ChildDetailBean and ChildDetailData, or as
 * an entry of ChildData's list. Unlike FirstChild, it is not Parcelable, so it cannot be put in a
 * Bundle or Intent as is.
 */
package app.velrario.me.me.type;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ChildDetail {

    @SerializedName("avatar_pic_url")
    private String mAvatarPicUrl;
    /**
     * The birth date arrives as three separate integers; an absent part stays 0.
     */
    @SerializedName("birth_day")
    private int mBirthDay;
    @SerializedName("birth_month")
    private int mBirthMonth;
    @SerializedName("birth_year")
    private int mBirthYear;
    /**
     * Each entry is a CapabilityIds, whose own read count is a String, not an int.
     */
    @SerializedName("capability_ids")
    private List<CapabilityIds> mCapabilityIds;
    /**
     * Kept as a String here, while FirstChild reads the same child_age key into an int.
     */
    @SerializedName("child_age")
    private String mChildAge;
    @SerializedName("child_code")
    private String mChildCode;
    @SerializedName("child_sex")
    private int mChildSex;
    @SerializedName("create_user_relation")
    private String mCreateUserRelation;
    @SerializedName("nick_name")
    private String mNickName;
    /**
     * An int here, so a JSON value that is not a number fails Gson parsing of the whole object.
     */
    @SerializedName("read_count")
    private int mReadCount;

    public String getAvatarPicUrl() {
        return mAvatarPicUrl;
    }

    public int getBirthDay() {
        return mBirthDay;
    }

    public int getBirthMonth() {
        return mBirthMonth;
    }

    public int getBirthYear() {
        return mBirthYear;
    }

    public List<CapabilityIds> getCapabilityIds() {
        return mCapabilityIds;
    }

    public String getChildAge() {
        return mChildAge;
    }

    public String getChildCode() {
        return mChildCode;
    }

    public int getChildSex() {
        return mChildSex;
    }

    public String getCreateUserRelation() {
        return mCreateUserRelation;
    }

    public String getNickName() {
        return mNickName;
    }

    public int getReadCount() {
        return mReadCount;
    }

    public void setAvatarPicUrl(String avatarPicUrl) {
        mAvatarPicUrl = avatarPicUrl;
    }

    public void setBirthDay(int birthDay) {
        mBirthDay = birthDay;
    }

    public void setBirthMonth(int birthMonth) {
        mBirthMonth = birthMonth;
    }

    public void setBirthYear(int birthYear) {
        mBirthYear = birthYear;
    }

    public void setCapabilityIds(List<CapabilityIds> capabilityIds) {
        mCapabilityIds = capabilityIds;
    }

    public void setChildAge(String childAge) {
        mChildAge = childAge;
    }

    public void setChildCode(String childCode) {
        mChildCode = childCode;
    }

    public void setChildSex(int childSex) {
        mChildSex = childSex;
    }

    public void setCreateUserRelation(String createUserRelation) {
        mCreateUserRelation = createUserRelation;
    }

    public void setNickName(String nickName) {
        mNickName = nickName;
    }

    public void setReadCount(int readCount) {
        mReadCount = readCount;
    }
}
