/*
 * Holds one book's details as mapped by Gson from JSON keys such as name, cover, price and score,
 * and makes them Parcelable so a record can be passed between components. Every scalar is a
 * String, and nested values are DetailAge, DetailPublication and lists of DetailDevelop,
 * RecommendLabels or strings. The Parcel constructor and writeToParcel must handle the fields in
 * the same order, since a Parcel carries no field names.
 */
package app.velrario.me.swap.type;

import android.os.Parcel;
import android.os.Parcelable;

import app.velrario.me.find.type.DetailAge;
import app.velrario.me.find.type.DetailDevelop;
import app.velrario.me.find.type.DetailPublication;
import app.velrario.me.find.type.RecommendLabels;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ISBNData implements Parcelable {
    /**
     * Each SerializedName gives the JSON key Gson reads; a key missing from the JSON leaves its
     * field null.
     */
    @SerializedName("age")
    private DetailAge mAge;

    @SerializedName("author_introduction")
    private String mAuthorIntroduction;

    @SerializedName("cover")
    private String mCover;

    @SerializedName("description")
    private String mDescription;

    @SerializedName("develop")
    private List<DetailDevelop> mDevelop;

    @SerializedName("id")
    private String mId;

    @SerializedName("images")
    private List<String> mImages;

    @SerializedName("introduction")
    private String mIntroduction;

    /**
     * is_receive and is_recommend are held as String, so callers compare them as text.
     */
    @SerializedName("is_receive")
    private String mIsReceive;

    @SerializedName("is_recommend")
    private String mIsRecommend;

    @SerializedName("labels")
    private List<RecommendLabels> mLabels;

    @SerializedName("name")
    private String mName;

    /**
     * price and score are strings too; any numeric use needs parsing by the caller.
     */
    @SerializedName("price")
    private String mPrice;

    @SerializedName("publication")
    private DetailPublication mPublication;

    @SerializedName("read")
    private String mRead;

    @SerializedName("recommend_key")
    private List<RecommendLabels> mRecommendKey;

    @SerializedName("score")
    private String mScore;



    /**
     * A public no-argument constructor lets Gson create instances before setting fields.
     */
    public ISBNData() {
    }

    /**
     * Each read mirrors one write in writeToParcel at the same position; inserting a field in only
     * one of the two shifts every later read onto the wrong data.
     */
    protected ISBNData(Parcel in) {
        mAge = in.readParcelable(DetailAge.class.getClassLoader());
        mAuthorIntroduction = in.readString();
        mCover = in.readString();
        mDescription = in.readString();
        // readList fills an existing list, so a fresh ArrayList is made first; the loader lets
        // Parcel rebuild the DetailDevelop elements.
        mDevelop = new ArrayList<>();
        in.readList(mDevelop, DetailDevelop.class.getClassLoader());
        mId = in.readString();
        // Paired with writeStringList, which stores the images as plain strings.
        mImages = in.createStringArrayList();
        mIntroduction = in.readString();
        mIsReceive = in.readString();
        mIsRecommend = in.readString();
        mLabels = new ArrayList<>();
        in.readList(mLabels, RecommendLabels.class.getClassLoader());
        mName = in.readString();
        mPrice = in.readString();
        // Nested Parcelable values are read with their own class loader so the concrete type can
        // be found.
        mPublication = in.readParcelable(DetailPublication.class.getClassLoader());
        mRead = in.readString();
        mRecommendKey = new ArrayList<>();
        in.readList(mRecommendKey, RecommendLabels.class.getClassLoader());
        mScore = in.readString();
    }

    /**
     * Used by Parcel and by readParcelable callers to rebuild ISBNData objects and arrays.
     */
    public static final Creator<ISBNData> CREATOR = new Creator<ISBNData>() {
        @Override
        public ISBNData createFromParcel(Parcel in) {
            return new ISBNData(in);
        }

        @Override
        public ISBNData[] newArray(int size) {
            return new ISBNData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // flags are passed through to the nested Parcelable objects; the lists use writeList,
        // which writes each element by its own type.
        dest.writeParcelable(mAge, flags);
        dest.writeString(mAuthorIntroduction);
        dest.writeString(mCover);
        dest.writeString(mDescription);
        dest.writeList(mDevelop);
        dest.writeString(mId);
        dest.writeStringList(mImages);
        dest.writeString(mIntroduction);
        dest.writeString(mIsReceive);
        dest.writeString(mIsRecommend);
        dest.writeList(mLabels);
        dest.writeString(mName);
        dest.writeString(mPrice);
        dest.writeParcelable(mPublication, flags);
        dest.writeString(mRead);
        dest.writeList(mRecommendKey);
        dest.writeString(mScore);
    }


    public DetailAge getAge() {
        return mAge;
    }

    public String getAuthorIntroduction() {
        return mAuthorIntroduction;
    }

    public String getCover() {
        return mCover;
    }

    public String getDescription() {
        return mDescription;
    }

    /**
     * Getters and setters hand over the list references themselves, not copies, so changes made
     * through them affect this object.
     */
    public List<DetailDevelop> getDevelop() {
        return mDevelop;
    }

    public String getId() {
        return mId;
    }

    public List<String> getImages() {
        return mImages;
    }

    public String getIntroduction() {
        return mIntroduction;
    }

    public String getIsReceive() {
        return mIsReceive;
    }

    public String getIsRecommend() {
        return mIsRecommend;
    }

    public List<RecommendLabels> getLabels() {
        return mLabels;
    }

    public String getName() {
        return mName;
    }

    public String getPrice() {
        return mPrice;
    }

    public DetailPublication getPublication() {
        return mPublication;
    }

    public String getRead() {
        return mRead;
    }

    public List<RecommendLabels> getRecommendKey() {
        return mRecommendKey;
    }

    public String getScore() {
        return mScore;
    }

    /**
     * Setters store the given object as is, with no null checks.
     */
    public void setAge(DetailAge age) {
        mAge = age;
    }

    public void setAuthorIntroduction(String authorIntroduction) {
        mAuthorIntroduction = authorIntroduction;
    }

    public void setCover(String cover) {
        mCover = cover;
    }

    public void setDescription(String description) {
        mDescription = description;
    }

    public void setDevelop(List<DetailDevelop> develop) {
        mDevelop = develop;
    }

    public void setId(String id) {
        mId = id;
    }

    public void setImages(List<String> images) {
        mImages = images;
    }

    public void setIntroduction(String introduction) {
        mIntroduction = introduction;
    }

    public void setIsReceive(String isReceive) {
        mIsReceive = isReceive;
    }

    public void setIsRecommend(String isRecommend) {
        mIsRecommend = isRecommend;
    }

    public void setLabels(List<RecommendLabels> labels) {
        mLabels = labels;
    }

    public void setName(String name) {
        mName = name;
    }

    public void setPrice(String price) {
        mPrice = price;
    }

    public void setPublication(DetailPublication publication) {
        mPublication = publication;
    }

    public void setRead(String read) {
        mRead = read;
    }

    public void setRecommendKey(List<RecommendLabels> recommendKey) {
        mRecommendKey = recommendKey;
    }

    public void setScore(String score) {
        mScore = score;
    }
}
