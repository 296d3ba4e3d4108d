/*
 * Holds one comment as Gson reads it from JSON, plus a local liked flag, and can be parcelled both
 * alone and as the list inside BookDetailNewData. writeToParcel and the Parcel constructor cover
 * all eleven fields in declaration order, including the flag, and CommentIemCreator calls the
 * constructor when unpacking.
 */
package app.velrario.me.find.type;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CommentIem implements Parcelable {

    @SerializedName("content") private String mContent;
    @SerializedName("id") private String mId;
    @SerializedName("like_count") private int mLikeCount;
    /**
     * Unlike the other fields, this one carries no SerializedName annotation; it is changed
     * through setIsLiked and survives parcelling as a single byte.
     */
    private boolean isLiked;
    @SerializedName("publish_time") private String mPublishTime;
    @SerializedName("reply_id") private int mReplayId;
    /**
     * Score is a float and topmost id an int here, whereas BookReview keeps them as an int and a
     * string.
     */
    @SerializedName("score") private float mScore;
    @SerializedName("topmost_id") private int mTopmostId;
    @SerializedName("user_avatar") private String mUserAvatar;
    @SerializedName("user_id") private int mUserId;
    @SerializedName("user_nickname") private String mUserNickname;

    public String getContent() {
        return mContent;
    }

    public String getId() {
        return mId;
    }

    public int getLikeCount() {
        return mLikeCount;
    }

    public boolean isLiked() {
        return isLiked;
    }

    public void setIsLiked(boolean isLiked) {
        this.isLiked = isLiked;
    }

    public String getPublishTime() {
        return mPublishTime;
    }

    public int getReplayId() {
        return mReplayId;
    }

    public float getScore() {
        return mScore;
    }

    public int getTopmostId() {
        return mTopmostId;
    }

    public String getUserAvatar() {
        return mUserAvatar;
    }

    public int getUserId() {
        return mUserId;
    }

    public String getUserNickname() {
        return mUserNickname;
    }

    public void setContent(String content) {
        mContent = content;
    }

    public void setId(String id) {
        mId = id;
    }

    public void setLikeCount(int likeCount) {
        mLikeCount = likeCount;
    }

    public void setPublishTime(String publishTime) {
        mPublishTime = publishTime;
    }

    public void setReplayId(int replayId) {
        mReplayId = replayId;
    }

    public void setScore(float score) {
        mScore = score;
    }

    public void setTopmostId(int topmostId) {
        mTopmostId = topmostId;
    }

    public void setUserAvatar(String userAvatar) {
        mUserAvatar = userAvatar;
    }

    public void setUserId(int userId) {
        mUserId = userId;
    }

    public void setUserNickname(String userNickname) {
        mUserNickname = userNickname;
    }

    /**
     * 下面的代码是为了序列化
     */
    public CommentIem() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here is the wire format: each write must match the read at the same position
        // in the constructor, or every later field is read from the wrong bytes.
        dest.writeString(this.mContent);
        dest.writeString(this.mId);
        dest.writeInt(this.mLikeCount);
        // The boolean is written as one byte, 1 for true and 0 for false.
        dest.writeByte(this.isLiked ? (byte) 1 : (byte) 0);
        dest.writeString(this.mPublishTime);
        dest.writeInt(this.mReplayId);
        dest.writeFloat(this.mScore);
        dest.writeInt(this.mTopmostId);
        dest.writeString(this.mUserAvatar);
        dest.writeInt(this.mUserId);
        dest.writeString(this.mUserNickname);
    }

    protected CommentIem(Parcel in) {
        this.mContent = in.readString();
        this.mId = in.readString();
        this.mLikeCount = in.readInt();
        // Any nonzero byte reads back as true, so the 1 written for true restores true and 0
        // restores false.
        this.isLiked = in.readByte() != 0;
        this.mPublishTime = in.readString();
        this.mReplayId = in.readInt();
        this.mScore = in.readFloat();
        this.mTopmostId = in.readInt();
        this.mUserAvatar = in.readString();
        this.mUserId = in.readInt();
        this.mUserNickname = in.readString();
    }

    /**
     * Passed to createTypedArrayList by BookDetailNewData to rebuild its comment list, and used by
     * the platform for single instances.
     */
    public static final Creator<CommentIem> CREATOR = new CommentIemCreator();
}
