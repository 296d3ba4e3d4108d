/*
 * Groups the six sections of the user-info payload. Each section is a nested object that Gson
 * fills from its own key and that itself implements Parcelable. The getters and setters hand those
 * objects out by reference, without copying. For parceling, writeToParcel writes the six sections
 * as nested parcelables, and the Parcel constructor reads them back in the same sequence. A
 * section missing from the JSON stays null and is restored as null.
 */
package app.velrario.me.me.type;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class UserInfoData implements Parcelable {

    @SerializedName("first_child")
    private FirstChild mFirstChild;
    @SerializedName("order_statis")
    private OrderStatis mOrderStatis;
    @SerializedName("share_friends")
    private ShareFriends mShareFriends;
    @SerializedName("user_balance")
    private UserBalance mUserBalance;
    @SerializedName("user_info")
    private UserInfo mUserInfo;
    @SerializedName("push_info")
    private PushInfo mPushInfo;

    public FirstChild getFirstChild() {
        return mFirstChild;
    }

    public void setFirstChild(FirstChild firstChild) {
        mFirstChild = firstChild;
    }

    public OrderStatis getOrderStatis() {
        return mOrderStatis;
    }

    public void setOrderStatis(OrderStatis orderStatis) {
        mOrderStatis = orderStatis;
    }

    public ShareFriends getShareFriends() {
        return mShareFriends;
    }

    public void setShareFriends(ShareFriends shareFriends) {
        mShareFriends = shareFriends;
    }

    public UserBalance getUserBalance() {
        return mUserBalance;
    }

    public void setUserBalance(UserBalance userBalance) {
        mUserBalance = userBalance;
    }

    public UserInfo getUserInfo() {
        return mUserInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        mUserInfo = userInfo;
    }

    public PushInfo getPushInfo() {
        return mPushInfo;
    }

    public void setPushInfo(PushInfo pushInfo) {
        mPushInfo = pushInfo;
    }

    /**
     * Required by Android to rebuild this object from a parcel; createFromParcel simply delegates
     * to the Parcel constructor below.
     */
    public static final Creator<UserInfoData> CREATOR = new Creator<UserInfoData>() {
        @Override public UserInfoData createFromParcel(Parcel source) {
            return new UserInfoData(source);
        }

        @Override public UserInfoData[] newArray(int size) {
            return new UserInfoData[size];
        }
    };

    public UserInfoData() {
    }

    /**
     * Each section is read with its own class's loader. The sequence first_child, order_statis,
     * share_friends, user_balance, user_info, push_info must match writeToParcel exactly, or the
     * reads no longer line up with the sections that were written.
     */
    protected UserInfoData(Parcel in) {
        this.mFirstChild = in.readParcelable(FirstChild.class.getClassLoader());
        this.mOrderStatis = in.readParcelable(OrderStatis.class.getClassLoader());
        this.mShareFriends = in.readParcelable(ShareFriends.class.getClassLoader());
        this.mUserBalance = in.readParcelable(UserBalance.class.getClassLoader());
        this.mUserInfo = in.readParcelable(UserInfo.class.getClassLoader());
        this.mPushInfo = in.readParcelable(PushInfo.class.getClassLoader());
    }

    @Override public int describeContents() {
        return 0;
    }

    /**
     * Each section is written with flags 0 rather than the flags passed in. Append any new section
     * at the same position in both this method and the constructor.
     */
    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.mFirstChild, 0);
        dest.writeParcelable(this.mOrderStatis, 0);
        dest.writeParcelable(this.mShareFriends, 0);
        dest.writeParcelable(this.mUserBalance, 0);
        dest.writeParcelable(this.mUserInfo, 0);
        dest.writeParcelable(this.mPushInfo, 0);
    }
}
