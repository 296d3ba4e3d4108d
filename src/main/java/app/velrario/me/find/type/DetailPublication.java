/*
 * Carries a book's publication facts, which Gson maps from JSON keys such as "isbn", "publisher"
 * and "pages". DetailData embeds the object and parcels it with writeParcelable. All ten fields
 * are Strings. The Parcel constructor and writeToParcel handle them in one shared order, author
 * through size. Because each value uses the same read and write call, an order mismatch between
 * the two methods would still unparcel without error. The values would silently land in the wrong
 * fields.
 */
package app.velrario.me.find.type;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class DetailPublication implements Parcelable{

    @SerializedName("author")
    private String mAuthor;
    /**
     * Kept as the raw String from JSON; nothing here parses it into a date.
     */
    @SerializedName("date")
    private String mDate;
    @SerializedName("edition")
    private String mEdition;
    @SerializedName("isbn")
    private String mIsbn;
    @SerializedName("name")
    private String mName;
    @SerializedName("pack")
    private String mPack;
    /**
     * A String rather than an int, so callers needing a number must parse it and handle text that
     * is not numeric.
     */
    @SerializedName("pages")
    private String mPages;
    @SerializedName("paper")
    private String mPaper;
    @SerializedName("publisher")
    private String mPublisher;
    @SerializedName("size")
    private String mSize;

    public DetailPublication() {
    }

    public String getAuthor() {
        return mAuthor;
    }

    public void setAuthor(String author) {
        mAuthor = author;
    }

    public String getDate() {
        return mDate;
    }

    public void setDate(String date) {
        mDate = date;
    }

    public String getEdition() {
        return mEdition;
    }

    public void setEdition(String edition) {
        mEdition = edition;
    }

    public String getIsbn() {
        return mIsbn;
    }

    public void setIsbn(String isbn) {
        mIsbn = isbn;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public String getPack() {
        return mPack;
    }

    public void setPack(String pack) {
        mPack = pack;
    }

    public String getPages() {
        return mPages;
    }

    public void setPages(String pages) {
        mPages = pages;
    }

    public String getPaper() {
        return mPaper;
    }

    public void setPaper(String paper) {
        mPaper = paper;
    }

    public String getPublisher() {
        return mPublisher;
    }

    public void setPublisher(String publisher) {
        mPublisher = publisher;
    }

    public String getSize() {
        return mSize;
    }

    public void setSize(String size) {
        mSize = size;
    }

    /**
     * Reads the ten Strings in declaration order, matching writeToParcel. A null written for any
     * field reads back as null.
     */
    protected DetailPublication(Parcel in) {
        mAuthor = in.readString();
        mDate = in.readString();
        mEdition = in.readString();
        mIsbn = in.readString();
        mName = in.readString();
        mPack = in.readString();
        mPages = in.readString();
        mPaper = in.readString();
        mPublisher = in.readString();
        mSize = in.readString();
    }

    /**
     * DetailData's readParcelable finds this creator by class name to rebuild the embedded
     * publication.
     */
    public static final Creator<DetailPublication> CREATOR = new Creator<DetailPublication>() {
        @Override
        public DetailPublication createFromParcel(Parcel in) {
            return new DetailPublication(in);
        }

        @Override
        public DetailPublication[] newArray(int size) {
            return new DetailPublication[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes author first and size last. Keep this order identical to the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mAuthor);
        dest.writeString(mDate);
        dest.writeString(mEdition);
        dest.writeString(mIsbn);
        dest.writeString(mName);
        dest.writeString(mPack);
        dest.writeString(mPages);
        dest.writeString(mPaper);
        dest.writeString(mPublisher);
        dest.writeString(mSize);
    }
}
