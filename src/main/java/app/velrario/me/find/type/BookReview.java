/*
 * Holds one user's review of a book as Gson reads it from JSON, with the same values parcelled so
 * the object can be handed between Android components. writeToParcel and the Parcel constructor
 * handle all ten fields in declaration order, mixing strings and ints, and BookReviewCreator calls
 * the constructor when unpacking.
 */
package app.velrario.me.find.type;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class BookReview implements Parcelable {

    @SerializedName("content") private String mContent;
    /**
     * The id and topmost id are strings here, while reply id and user id are ints; CommentIem
     * keeps topmost id as an int and score as a float, so values can't be copied between the two
     * classes without conversion.
     */
    @SerializedName("id") private String mId;
    @SerializedName("like_count") private int mLikeCount;
    @SerializedName("publish_time") private String mPublishTime;
    @SerializedName("reply_id") private int mReplyId;
    @SerializedName("score") private int mScore;
    @SerializedName("topmost_id") private String mTopmostId;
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

    public String getPublishTime() {
        return mPublishTime;
    }

    public int getReplyId() {
        return mReplyId;
    }

    public int getScore() {
        return mScore;
    }

    public String getTopmostId() {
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

    public void setReplyId(int replyId) {
        mReplyId = replyId;
    }

    public void setScore(int score) {
        mScore = score;
    }

    public void setTopmostId(String topmostId) {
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


    public BookReview() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A Parcel carries no field tags, only the values in this exact sequence, so adding a
        // field means adding it at the same position both here and in the Parcel constructor.
        dest.writeString(this.mContent);
        dest.writeString(this.mId);
        dest.writeInt(this.mLikeCount);
        dest.writeString(this.mPublishTime);
        dest.writeInt(this.mReplyId);
        dest.writeInt(this.mScore);
        dest.writeString(this.mTopmostId);
        dest.writeString(this.mUserAvatar);
        dest.writeInt(this.mUserId);
        dest.writeString(this.mUserNickname);
    }

    /**
     * Reads in the same order writeToParcel writes; a string field that was null comes back null,
     * and each int field comes back as written.
     */
    protected BookReview(Parcel in) {
        this.mContent = in.readString();
        this.mId = in.readString();
        this.mLikeCount = in.readInt();
        this.mPublishTime = in.readString();
        this.mReplyId = in.readInt();
        this.mScore = in.readInt();
        this.mTopmostId = in.readString();
        this.mUserAvatar = in.readString();
        this.mUserId = in.readInt();
        this.mUserNickname = in.readString();
    }

    /**
     * Looked up by the name CREATOR when a BookReview is read from a parcel, including inside
     * BookDetailNewData.
     */
    public static final Creator<BookReview> CREATOR = new BookReviewCreator();
}
