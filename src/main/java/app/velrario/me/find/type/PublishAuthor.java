/*
 * Holds an author name and introduction text, bound by Gson from the author and
 * author_introduction keys and carried between components as a Parcelable. The constructor reads
 * the two strings in the order writeToParcel writes them, author first. Both values are strings
 * and the Parcel cannot tell them apart, so swapping the order on one side would silently exchange
 * the two values.
 */
package app.velrario.me.find.type;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PublishAuthor implements Parcelable {

    public static final Creator<PublishAuthor> CREATOR = new PublishAuthorCreator();
    @SerializedName("author")
    private String mAuthor;
    @SerializedName("author_introduction")
    private String mAuthorIntroduction;

    public PublishAuthor() {
    }

    protected PublishAuthor(Parcel in) {
        mAuthor = in.readString();
        mAuthorIntroduction = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mAuthor);
        dest.writeString(mAuthorIntroduction);
    }

    public String getAuthor() {
        return mAuthor;
    }

    public String getAuthorIntroduction() {
        return mAuthorIntroduction;
    }

    public void setAuthor(String author) {
        mAuthor = author;
    }

    public void setAuthorIntroduction(String authorIntroduction) {
        mAuthorIntroduction = authorIntroduction;
    }
}
