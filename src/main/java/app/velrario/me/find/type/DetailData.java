/*
 * Models a book's detail record. Gson fills the annotated fields from JSON keys, plain getters and
 * setters expose them, and the Parcelable half lets the whole object travel between Android
 * components, including its nested age, publication, author, label and develop objects. The Parcel
 * constructor and writeToParcel handle 42 values in one fixed sequence that differs from the
 * declaration order. Any new field must therefore go at the same position in both methods.
 * isHaveAdded is the only field without a JSON key annotation; it is set through its setter and
 * travels first in the Parcel.
 */
package app.velrario.me.find.type;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class DetailData implements Parcelable {

    /**
     * Not tied to a JSON key by annotation. It is written to the Parcel as one byte and read back
     * as true for any nonzero byte.
     */
    private boolean isHaveAdded;
    /**
     * Nested object. It must itself be Parcelable, because it is written with writeParcelable and
     * read with readParcelable.
     */
    @SerializedName("age")
    private DetailAge mAge;
    @SerializedName("author_introduction")
    private String mAuthorintroduction;
    @SerializedName("book_id")
    private String mBookid;
    @SerializedName("book_type")
    private String mBookType;
    @SerializedName("cover")
    private String mCover;
    @SerializedName("description")
    private String mDescription;
    /**
     * A typed list of develop items. In the Parcel it is rebuilt through DetailDevelop.CREATOR, so
     * the element type and the creator named in the constructor must stay in step.
     */
    @SerializedName("develop")
    private List<DetailDevelop> mDevelop;
    @SerializedName("difficulty")
    private int mDifficulty;
    @SerializedName("flag_url")
    private String mFlagUrl;
    @SerializedName("id")
    private String mId;
    /**
     * Declared as ArrayList rather than List because createStringArrayList returns an ArrayList,
     * which assigns here directly.
     */
    @SerializedName("images")
    private ArrayList<String> mImages;
    @SerializedName("index")
    private String mIndex;
    @SerializedName("introduction")
    private String mIntroduction;
    /**
     * The flag fields mix types: is_borrow, is_fav, is_perusal and is_vip are ints, while
     * is_lease, is_limit_free, is_receive and is_recommend are Strings. Comparisons must match
     * each field's type. Changing a type also means switching its Parcel calls between
     * readInt/writeInt and readString/writeString.
     */
    @SerializedName("is_borrow")
    private int mIsBorrow;
    @SerializedName("is_fav")
    private int mIsFav;
    @SerializedName("is_lease")
    private String mIsLease;
    @SerializedName("is_limit_free")
    private String mIsLimitFree;
    @SerializedName("is_perusal")
    private int mIsPerusal;
    @SerializedName("is_receive")
    private String mIsReceive;
    @SerializedName("is_recommend")
    private String mIsRecommend;
    @SerializedName("is_vip")
    private int mIsVip;
    /**
     * Labels and recommend_key both hold RecommendLabels. Both are parceled through
     * RecommendLabels.CREATOR at separate positions in the sequence.
     */
    @SerializedName("labels")
    private List<RecommendLabels> mLabels;
    @SerializedName("name")
    private String mName;
    @SerializedName("pledge")
    private String mPledge;
    @SerializedName("price")
    private String mPrice;
    @SerializedName("publication")
    private DetailPublication mPublication;
    @SerializedName("publish_author")
    private PublishAuthor mPublishAuthor;
    @SerializedName("read")
    private String mRead;
    @SerializedName("read_count")
    private int mReadCount;
    @SerializedName("recommend_key")
    private List<RecommendLabels> mRecommendkey;
    /**
     * Filled from the JSON key "rent", although the accessors are named for rental.
     */
    @SerializedName("rent")
    private String mRental;
    @SerializedName("score")
    private int mScore;
    @SerializedName("share_content")
    private String mShareContent;
    @SerializedName("share_count")
    private int mShareCount;
    @SerializedName("share_icon_url")
    private String mShareIconUrl;
    @SerializedName("share_title")
    private String mShareTitle;
    @SerializedName("stock_count")
    private int mStockCount;
    @SerializedName("total_lease_times")
    private String mTotalLeaseTimes;
    /**
     * A float, so it travels with writeFloat/readFloat. Using any other width on either side would
     * corrupt every value read after it.
     */
    @SerializedName("user_point_paid")
    private float mUserPonitPaid;
    @SerializedName("volume_id")
    private String mVolumeId;
    /**
     * Rebuilt with createStringArrayList. A null list is written as a null marker and comes back
     * as null rather than empty.
     */
    @SerializedName("volumes_id_list")
    private List<String> mVolumesIdList;

    public DetailData() {
    }

    public DetailAge getAge() {
        return mAge;
    }

    public void setAge(DetailAge age) {
        mAge = age;
    }

    public boolean isHaveAdded() {
        return isHaveAdded;
    }

    /**
     * The only way this flag gets set, since neither Gson annotation nor the public constructor
     * touches it.
     */
    public void setIsHaveAdded(boolean isHaveAdded) {
        this.isHaveAdded = isHaveAdded;
    }

    public String getAuthorintroduction() {
        return mAuthorintroduction;
    }

    public void setAuthorintroduction(String authorintroduction) {
        mAuthorintroduction = authorintroduction;
    }

    public String getBookid() {
        return mBookid;
    }

    public void setBookid(String bookid) {
        mBookid = bookid;
    }

    public String getCover() {
        return mCover;
    }

    public void setCover(String cover) {
        mCover = cover;
    }

    public String getDescription() {
        return mDescription;
    }

    public void setDescription(String description) {
        mDescription = description;
    }

    public List<DetailDevelop> getDevelop() {
        return mDevelop;
    }

    public void setDevelop(List<DetailDevelop> develop) {
        mDevelop = develop;
    }

    public int getDifficulty() {
        return mDifficulty;
    }

    public void setDifficulty(int difficulty) {
        mDifficulty = difficulty;
    }

    public String getFlagUrl() {
        return mFlagUrl;
    }

    public void setFlagUrl(String flagUrl) {
        mFlagUrl = flagUrl;
    }

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        mId = id;
    }

    public ArrayList<String> getImages() {
        return mImages;
    }

    public void setImages(ArrayList<String> images) {
        mImages = images;
    }

    public String getIndex() {
        return mIndex;
    }

    public void setIndex(String index) {
        mIndex = index;
    }

    public String getIntroduction() {
        return mIntroduction;
    }

    public void setIntroduction(String introduction) {
        mIntroduction = introduction;
    }

    public int getIsBorrow() {
        return mIsBorrow;
    }

    public void setIsBorrow(int isBorrow) {
        mIsBorrow = isBorrow;
    }

    public int getIsFav() {
        return mIsFav;
    }

    public void setIsFav(int isFav) {
        mIsFav = isFav;
    }

    public String getIsLease() {
        return mIsLease;
    }

    public void setIsLease(String isLease) {
        mIsLease = isLease;
    }

    public String getIsLimitFree() {
        return mIsLimitFree;
    }

    public void setIsLimitFree(String isLimitFree) {
        mIsLimitFree = isLimitFree;
    }

    public int getIsPerusal() {
        return mIsPerusal;
    }

    public void setIsPerusal(int isPerusal) {
        mIsPerusal = isPerusal;
    }

    public String getIsReceive() {
        return mIsReceive;
    }

    public void setIsReceive(String isReceive) {
        mIsReceive = isReceive;
    }

    public String getIsRecommend() {
        return mIsRecommend;
    }

    public void setIsRecommend(String isRecommend) {
        mIsRecommend = isRecommend;
    }

    public int getIsVip() {
        return mIsVip;
    }

    public void setIsVip(int isVip) {
        mIsVip = isVip;
    }

    public List<RecommendLabels> getLabels() {
        return mLabels;
    }

    public void setLabels(List<RecommendLabels> labels) {
        mLabels = labels;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public String getPledge() {
        return mPledge;
    }

    public void setPledge(String pledge) {
        mPledge = pledge;
    }

    public String getPrice() {
        return mPrice;
    }

    public void setPrice(String price) {
        mPrice = price;
    }

    public DetailPublication getPublication() {
        return mPublication;
    }

    public void setPublication(DetailPublication publication) {
        mPublication = publication;
    }

    public PublishAuthor getPublishAuthor() {
        return mPublishAuthor;
    }

    public void setPublishAuthor(PublishAuthor publishAuthor) {
        mPublishAuthor = publishAuthor;
    }

    public String getRead() {
        return mRead;
    }

    public void setRead(String read) {
        mRead = read;
    }

    public int getReadCount() {
        return mReadCount;
    }

    public void setReadCount(int readCount) {
        mReadCount = readCount;
    }

    public List<RecommendLabels> getRecommendkey() {
        return mRecommendkey;
    }

    public void setRecommendkey(List<RecommendLabels> recommendkey) {
        mRecommendkey = recommendkey;
    }

    public String getRental() {
        return mRental;
    }

    public void setRental(String rental) {
        mRental = rental;
    }

    public int getScore() {
        return mScore;
    }

    public void setScore(int score) {
        mScore = score;
    }

    public String getShareContent() {
        return mShareContent;
    }

    public void setShareContent(String shareContent) {
        mShareContent = shareContent;
    }

    public int getShareCount() {
        return mShareCount;
    }

    public void setShareCount(int shareCount) {
        mShareCount = shareCount;
    }

    public String getShareIconUrl() {
        return mShareIconUrl;
    }

    public void setShareIconUrl(String shareIconUrl) {
        mShareIconUrl = shareIconUrl;
    }

    public String getShareTitle() {
        return mShareTitle;
    }

    public void setShareTitle(String shareTitle) {
        mShareTitle = shareTitle;
    }

    public int getStockCount() {
        return mStockCount;
    }

    public void setStockCount(int stockCount) {
        mStockCount = stockCount;
    }

    public String getTotalLeaseTimes() {
        return mTotalLeaseTimes;
    }

    public void setTotalLeaseTimes(String totalLeaseTimes) {
        mTotalLeaseTimes = totalLeaseTimes;
    }

    public float getUserPonitPaid() {
        return mUserPonitPaid;
    }

    public void setUserPonitPaid(float userPonitPaid) {
        mUserPonitPaid = userPonitPaid;
    }

    public String getVolumeId() {
        return mVolumeId;
    }

    public void setVolumeId(String volumeId) {
        mVolumeId = volumeId;
    }

    public List<String> getVolumesIdList() {
        return mVolumesIdList;
    }

    public void setVolumesIdList(List<String> volumesIdList) {
        mVolumesIdList = volumesIdList;
    }

    /**
     * The book type accessors keep the m prefix in their names, unlike the other accessors.
     */
    public String getmBookType() {
        return mBookType;
    }

    public void setmBookType(String mBookType) {
        this.mBookType = mBookType;
    }

    /**
     * Mirrors writeToParcel value for value. Each nested Parcelable is read with its own class's
     * loader so its creator can be found by class name. The typed lists use each element type's
     * CREATOR. A null nested object or list that was written as null reads back as null.
     */
    protected DetailData(Parcel in) {
        isHaveAdded = in.readByte() != 0;
        // Returns null when writeParcelable was given a null age, so callers of getAge must allow
        // for null after unparceling.
        mAge = in.readParcelable(DetailAge.class.getClassLoader());
        mAuthorintroduction = in.readString();
        mBookid = in.readString();
        mBookType = in.readString();
        mCover = in.readString();
        mDescription = in.readString();
        // createTypedArrayList reads the element count first, then each element through
        // DetailDevelop.CREATOR. A count written for a null list yields null here.
        mDevelop = in.createTypedArrayList(DetailDevelop.CREATOR);
        mId = in.readString();
        mVolumeId = in.readString();
        // mShareCount sits early in the sequence here and in writeToParcel, far from its
        // declaration. Its position must stay the same in both methods.
        mShareCount = in.readInt();
        mTotalLeaseTimes = in.readString();
        mImages = in.createStringArrayList();
        mIndex = in.readString();
        mIntroduction = in.readString();
        mIsLease = in.readString();
        mIsLimitFree = in.readString();
        mIsReceive = in.readString();
        mIsRecommend = in.readString();
        mLabels = in.createTypedArrayList(RecommendLabels.CREATOR);
        mName = in.readString();
        mPledge = in.readString();
        mPrice = in.readString();
        mPublication = in.readParcelable(DetailPublication.class.getClassLoader());
        mPublishAuthor = in.readParcelable(PublishAuthor.class.getClassLoader());
        mRead = in.readString();
        mRecommendkey = in.createTypedArrayList(RecommendLabels.CREATOR);
        mRental = in.readString();
        mScore = in.readInt();
        mVolumesIdList = in.createStringArrayList();
        mDifficulty = in.readInt();
        mIsBorrow = in.readInt();
        mIsFav = in.readInt();
        mIsPerusal = in.readInt();
        mIsVip = in.readInt();
        mFlagUrl = in.readString();
        mReadCount = in.readInt();
        mStockCount = in.readInt();
        mUserPonitPaid = in.readFloat();
        mShareTitle = in.readString();
        mShareContent = in.readString();
        mShareIconUrl = in.readString();
    }

    /**
     * Android calls createFromParcel to rebuild a DetailData. newArray only allocates an empty
     * array of the requested size.
     */
    public static final Creator<DetailData> CREATOR = new Creator<DetailData>() {
        @Override
        public DetailData createFromParcel(Parcel in) {
            return new DetailData(in);
        }

        @Override
        public DetailData[] newArray(int size) {
            return new DetailData[size];
        }
    };

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (isHaveAdded ? 1 : 0));
        // The flag 0 passes no special write options to the nested object.
        dest.writeParcelable(mAge, 0);
        dest.writeString(mAuthorintroduction);
        dest.writeString(mBookid);
        dest.writeString(mBookType);
        dest.writeString(mCover);
        dest.writeString(mDescription);
        // Writes the element count and then each DetailDevelop through its own writeToParcel.
        dest.writeTypedList(mDevelop);
        dest.writeString(mId);
        dest.writeString(mVolumeId);
        dest.writeInt(mShareCount);
        dest.writeString(mTotalLeaseTimes);
        // The images list is declared as ArrayList but is written through the List-typed
        // writeStringList.
        dest.writeStringList(mImages);
        dest.writeString(mIndex);
        dest.writeString(mIntroduction);
        dest.writeString(mIsLease);
        dest.writeString(mIsLimitFree);
        dest.writeString(mIsReceive);
        dest.writeString(mIsRecommend);
        dest.writeTypedList(mLabels);
        dest.writeString(mName);
        dest.writeString(mPledge);
        dest.writeString(mPrice);
        dest.writeParcelable(mPublication, 0);
        dest.writeParcelable(mPublishAuthor, 0);
        dest.writeString(mRead);
        dest.writeTypedList(mRecommendkey);
        dest.writeString(mRental);
        dest.writeInt(mScore);
        dest.writeStringList(mVolumesIdList);
        dest.writeInt(mDifficulty);
        dest.writeInt(mIsBorrow);
        dest.writeInt(mIsFav);
        dest.writeInt(mIsPerusal);
        dest.writeInt(mIsVip);
        dest.writeString(mFlagUrl);
        dest.writeInt(mReadCount);
        dest.writeInt(mStockCount);
        dest.writeFloat(mUserPonitPaid);
        dest.writeString(mShareTitle);
        dest.writeString(mShareContent);
        dest.writeString(mShareIconUrl);
    }
}
