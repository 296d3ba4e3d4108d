/*
 * Gson fills the profile fields from their JSON keys, and the nick, avatar and sex setters let
 * code fill a profile too. The Parcelable support flattens the six strings and the sex int into a
 * Parcel and back, so a profile can travel in a Bundle or an Intent.
 */
package app.velrario.me.me.type;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Profile of the logged-in user under "user_info"; also built by LoginParser from a platform's
 * user info (sex, avatar, nick).
 */
public class UserInfo implements Parcelable {
    @SerializedName("title")
    private String mTitle;
    @SerializedName("nick")
    private String mNick;
    @SerializedName("avatar_pic_url")
    private String mAvatarPicUrl;
    @SerializedName("level_name")
    private String mLevelName;
    @SerializedName("bind_mobile")
    private String mBindMobile;
    @SerializedName("pay_password")
    private String mPayPassword;
    @SerializedName("user_sex")
    private int mUserSex;

    public UserInfo() {
    }

    /**
     * Reads in the order writeToParcel writes.
     */
    protected UserInfo(Parcel in) {
        mTitle = in.readString();
        mNick = in.readString();
        mAvatarPicUrl = in.readString();
        mLevelName = in.readString();
        mBindMobile = in.readString();
        mPayPassword = in.readString();
        mUserSex = in.readInt();
    }

    /**
     * The framework rebuilds a UserInfo through CREATOR, which hands the Parcel to the parcel
     * constructor; newArray only allocates an empty array of the given size.
     */
    public static final Creator<UserInfo> CREATOR = new Creator<UserInfo>() {
        @Override
        public UserInfo createFromParcel(Parcel in) {
            return new UserInfo(in);
        }

        @Override
        public UserInfo[] newArray(int size) {
            return new UserInfo[size];
        }
    };

    public String getTitle() {
        return mTitle;
    }

    public String getNick() {
        return mNick;
    }

    public void setNick(String nick) {
        mNick = nick;
    }

    public String getAvatarPicUrl() {
        return mAvatarPicUrl;
    }

    public void setAvatarPicUrl(String avatarPicUrl) {
        mAvatarPicUrl = avatarPicUrl;
    }

    public String getLevelName() {
        return mLevelName;
    }

    public String getBindMobile() {
        return mBindMobile;
    }

    public String getPayPassword() {
        return mPayPassword;
    }

    public int getUserSex() {
        return mUserSex;
    }

    public void setUserSex(int userSex) {
        mUserSex = userSex;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order here must match the parcel constructor: six strings, then the int. A new field has
     * to go at the same position in both methods, or every later field reads the wrong value. The
     * flags argument is ignored.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(mTitle);
        parcel.writeString(mNick);
        parcel.writeString(mAvatarPicUrl);
        parcel.writeString(mLevelName);
        parcel.writeString(mBindMobile);
        parcel.writeString(mPayPassword);
        parcel.writeInt(mUserSex);
    }
}
