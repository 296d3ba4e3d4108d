/*
 * Holds one entry of a share record's "list" array, as Gson maps a JSON object onto it through the
 * @SerializedName keys. All twenty-three fields are Strings, so numeric or boolean JSON values
 * arrive as text, and a key absent from the JSON leaves its field null. The getters and setters
 * only copy values in and out, with no checks or conversions.
 */
package app.velrario.me.swap.type;

import com.google.gson.annotations.SerializedName;

/**
 * ShareRecordDetailData's list holds instances of this class; nothing here refers back to that
 * parent object, apart from carrying its own exchange_id key.
 */
public class ShareRecordDetailItem {
    @SerializedName(value = "book_barcode")
    private String mBookBarcode;
    @SerializedName(value = "books_id")
    private String mBooksId;
    @SerializedName(value = "books_name")
    private String mBooksName;
    @SerializedName(value = "cover")
    private String mCover;
    @SerializedName(value = "create_time")
    private String mCreateTime;
    @SerializedName(value = "exchange_id")
    private String mExchangeId;
    /**
     * id is this entry's own key, kept apart from books_id and volume_id; all three are text, so
     * compare them with equals rather than ==.
     */
    @SerializedName(value = "id")
    private String mId;
    /**
     * is_return is a String, not a boolean: a JSON true arrives as "true" and a JSON 1 as "1", so
     * a check has to match the exact form the payload uses.
     */
    @SerializedName(value = "is_return")
    private String mIsReturn;
    @SerializedName(value = "operator_id")
    private String mOperatorId;
    /**
     * point and price are per-entry text values; nothing here adds them up, so a total must parse
     * each one, and a null from an absent key throws when parsed.
     */
    @SerializedName(value = "point")
    private String mPoint;
    @SerializedName(value = "price")
    private String mPrice;
    @SerializedName(value = "publish_date")
    private String mPublishDate;
    /**
     * Kept as text, so a value such as "0123456789" keeps its leading zero, which a numeric field
     * would lose.
     */
    @SerializedName(value = "publish_isbn")
    private String mPublishIsbn;
    /**
     * The qc_ fields and user_depreciation_condition are separate keys, so two condition values
     * can be present at once and differ; this class keeps both and prefers neither.
     */
    @SerializedName(value = "qc_depreciation_condition")
    private String mQcDepreciationCondition;
    @SerializedName(value = "qc_describe")
    private String mQcDescribe;
    @SerializedName(value = "qc_operator_id")
    private String mQcOperatorId;
    @SerializedName(value = "qc_result")
    private String mQcResult;
    /**
     * qc_time, like create_time and update_time, stays in the form received, with no date parsing.
     */
    @SerializedName(value = "qc_time")
    private String mQcTime;
    @SerializedName(value = "remark")
    private String mRemark;
    @SerializedName(value = "return_reason")
    private String mReturnReason;
    @SerializedName(value = "update_time")
    private String mUpdateTime;
    @SerializedName(value = "user_depreciation_condition")
    private String mUserDepreciationCondition;
    @SerializedName(value = "volume_id")
    private String mVolumeId;

    public String getBookBarcode() {
        return mBookBarcode;
    }

    public String getBooksId() {
        return mBooksId;
    }

    public String getBooksName() {
        return mBooksName;
    }

    public String getCover() {
        return mCover;
    }

    public String getCreateTime() {
        return mCreateTime;
    }

    public String getExchangeId() {
        return mExchangeId;
    }

    public String getId() {
        return mId;
    }

    public String getIsReturn() {
        return mIsReturn;
    }

    public String getOperatorId() {
        return mOperatorId;
    }

    public String getPoint() {
        return mPoint;
    }

    public String getPrice() {
        return mPrice;
    }

    public String getPublishDate() {
        return mPublishDate;
    }

    public String getPublishIsbn() {
        return mPublishIsbn;
    }

    public String getQcDepreciationCondition() {
        return mQcDepreciationCondition;
    }

    public String getQcDescribe() {
        return mQcDescribe;
    }

    public String getQcOperatorId() {
        return mQcOperatorId;
    }

    public String getQcResult() {
        return mQcResult;
    }

    public String getQcTime() {
        return mQcTime;
    }

    public String getRemark() {
        return mRemark;
    }

    public String getReturnReason() {
        return mReturnReason;
    }

    public String getUpdateTime() {
        return mUpdateTime;
    }

    public String getUserDepreciationCondition() {
        return mUserDepreciationCondition;
    }

    public String getVolumeId() {
        return mVolumeId;
    }

    public void setBookBarcode(String bookBarcode) {
        mBookBarcode = bookBarcode;
    }

    public void setBooksId(String booksId) {
        mBooksId = booksId;
    }

    public void setBooksName(String booksName) {
        mBooksName = booksName;
    }

    public void setCover(String cover) {
        mCover = cover;
    }

    public void setCreateTime(String createTime) {
        mCreateTime = createTime;
    }

    public void setExchangeId(String exchangeId) {
        mExchangeId = exchangeId;
    }

    public void setId(String id) {
        mId = id;
    }

    /**
     * Accepts any text, e.g. setIsReturn("yes"), since no setter here checks its input.
     */
    public void setIsReturn(String isReturn) {
        mIsReturn = isReturn;
    }

    public void setOperatorId(String operatorId) {
        mOperatorId = operatorId;
    }

    public void setPoint(String point) {
        mPoint = point;
    }

    public void setPrice(String price) {
        mPrice = price;
    }

    public void setPublishDate(String publishDate) {
        mPublishDate = publishDate;
    }

    public void setPublishIsbn(String publishIsbn) {
        mPublishIsbn = publishIsbn;
    }

    public void setQcDepreciationCondition(String qcDepreciationCondition) {
        mQcDepreciationCondition = qcDepreciationCondition;
    }

    public void setQcDescribe(String qcDescribe) {
        mQcDescribe = qcDescribe;
    }

    public void setQcOperatorId(String qcOperatorId) {
        mQcOperatorId = qcOperatorId;
    }

    public void setQcResult(String qcResult) {
        mQcResult = qcResult;
    }

    public void setQcTime(String qcTime) {
        mQcTime = qcTime;
    }

    public void setRemark(String remark) {
        mRemark = remark;
    }

    public void setReturnReason(String returnReason) {
        mReturnReason = returnReason;
    }

    public void setUpdateTime(String updateTime) {
        mUpdateTime = updateTime;
    }

    public void setUserDepreciationCondition(String userDepreciationCondition) {
        mUserDepreciationCondition = userDepreciationCondition;
    }

    public void setVolumeId(String volumeId) {
        mVolumeId = volumeId;
    }
}
