/*
 * Groups a book's detail, a book review, the comment list, a comment total and user read data,
 * filled by Gson and parcelable as one unit. writeToParcel and the Parcel constructor mirror each
 * other field by field. The nested objects go through their own Parcelable code, so DetailData,
 * UserRead and BookReview must each implement Parcelable.
 */
package app.velrario.me.find.type;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BookDetailNewData implements Parcelable {

    @SerializedName("book_review") private BookReview mBookReview;
    @SerializedName("comment") private List<CommentIem> mComment;
    /**
     * Kept as a string exactly as the JSON gives it; it is not derived from the size of the
     * comment list.
     */
    @SerializedName("comment_total") private String mCommentTotal;
    @SerializedName("detail") private DetailData mDetail;
    @SerializedName("user_read") private UserRead mUserRead;

    public BookReview getBookReview() {
        return mBookReview;
    }

    public List<CommentIem> getComment() {
        return mComment;
    }

    public String getCommentTotal() {
        return mCommentTotal;
    }

    public DetailData getDetail() {
        return mDetail;
    }

    public UserRead getUserRead() {
        return mUserRead;
    }

    public void setBookReview(BookReview bookReview) {
        mBookReview = bookReview;
    }

    public void setComment(List<CommentIem> comment) {
        mComment = comment;
    }

    public void setCommentTotal(String commentTotal) {
        mCommentTotal = commentTotal;
    }

    public void setDetail(DetailData detail) {
        mDetail = detail;
    }

    public void setUserRead(UserRead userRead) {
        mUserRead = userRead;
    }

    /**
     * 下面的代码是为了序列化
     */
    public BookDetailNewData() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Nested objects are written with their class name so that readParcelable can find the
        // right creator; the list is written through each CommentIem's own writeToParcel, and the
        // reads below must follow this same sequence.
        dest.writeParcelable(this.mBookReview, 0);
        dest.writeTypedList(this.mComment);
        dest.writeString(this.mCommentTotal);
        dest.writeParcelable(this.mDetail, 0);
        dest.writeParcelable(this.mUserRead, 0);
    }

    protected BookDetailNewData(Parcel in) {
        this.mBookReview = in.readParcelable(BookReview.class.getClassLoader());
        this.mComment = in.createTypedArrayList(CommentIem.CREATOR);
        this.mCommentTotal = in.readString();
        this.mDetail = in.readParcelable(DetailData.class.getClassLoader());
        this.mUserRead = in.readParcelable(UserRead.class.getClassLoader());
    }

    public static final Creator<BookDetailNewData> CREATOR = new BookDetailNewDataCreator();
}
