/*
 * Holds one share record in full, as Gson maps a JSON object onto it: each @SerializedName key
 * fills the field declared under it, and a key absent from the JSON leaves that field null. Every
 * value is kept as a String except the nested "list" array, which Gson turns into one
 * ShareRecordDetailItem per array element. The getters and setters only read and write their own
 * field, so Gson can fill the object by reflection without calling a setter, and code can also
 * build or patch one by hand.
 */
package app.velrario.me.swap.type;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The key strings in the annotations, not the Java field names, must match the payload: renaming a
 * field is harmless, but editing a key means that value is no longer read, and Gson raises no
 * error for keys it does not recognise.
 */
public class ShareRecordDetailData {
    /**
     * Address parts arrive as name and id pairs (area and area_id, city and city_id, and so on),
     * each kept as text; an id sent as a JSON number still lands here as text, so 12 becomes "12".
     */
    @SerializedName(value = "address_detail")
    private String mAddressDetail;
    @SerializedName(value = "area")
    private String mArea;
    @SerializedName(value = "area_id")
    private String mAreaId;
    /**
     * books_count is text, so callers must parse it: Integer.parseInt("3") gives 3, while a null
     * or non-numeric value throws at that call, not during JSON reading.
     */
    @SerializedName(value = "books_count")
    private String mBooksCount;
    @SerializedName(value = "books_name")
    private String mBooksName;
    @SerializedName(value = "city")
    private String mCity;
    @SerializedName(value = "city_id")
    private String mCityId;
    @SerializedName(value = "contacts")
    private String mContacts;
    @SerializedName(value = "country")
    private String mCountry;
    @SerializedName(value = "country_id")
    private String mCountryId;
    /**
     * The time values (create_time, update_time, receive_time) are stored exactly as received; no
     * format is checked here, so any conversion to dates is left to the caller.
     */
    @SerializedName(value = "create_time")
    private String mCreateTime;
    @SerializedName(value = "exchange_id")
    private String mExchangeId;
    @SerializedName(value = "express_company_id")
    private String mExpressCompanyId;
    @SerializedName(value = "express_order_number")
    private String mExpressOrderNumber;
    /**
     * The only field that is not plain text: an empty JSON array gives an empty list, while an
     * absent or null key leaves this null, so callers should check before iterating.
     */
    @SerializedName(value = "list")
    private List<ShareRecordDetailItem> mList;
    /**
     * point_amount and price_amount are text too, so totals need parsing first; adding them as
     * Strings joins them, and "10" + "5" gives "105" rather than 15.
     */
    @SerializedName(value = "point_amount")
    private String mPointAmount;
    @SerializedName(value = "post_code")
    private String mPostCode;
    @SerializedName(value = "price_amount")
    private String mPriceAmount;
    @SerializedName(value = "province")
    private String mProvince;
    @SerializedName(value = "province_id")
    private String mProvinceId;
    @SerializedName(value = "receive_time")
    private String mReceiveTime;
    @SerializedName(value = "receiver_id")
    private String mReceiverId;
    @SerializedName(value = "remark")
    private String mRemark;
    /**
     * status holds the raw code and status_name its display text; compare status with equals,
     * because == on Strings tests identity and fails for values Gson creates.
     */
    @SerializedName(value = "status")
    private String mStatus;
    @SerializedName(value = "status_name")
    private String mStatusName;
    /**
     * The key "telphone" must stay spelled exactly as the payload sends it; otherwise the number
     * is left null.
     */
    @SerializedName(value = "telphone")
    private String mTelphone;
    @SerializedName(value = "update_time")
    private String mUpdateTime;
    @SerializedName(value = "user_id")
    private String mUserId;
    @SerializedName(value = "warehouse_id")
    private String mWarehouseId;

    public String getAddressDetail() {
        return mAddressDetail;
    }

    public String getArea() {
        return mArea;
    }

    public String getAreaId() {
        return mAreaId;
    }

    public String getBooksCount() {
        return mBooksCount;
    }

    public String getBooksName() {
        return mBooksName;
    }

    public String getCity() {
        return mCity;
    }

    public String getCityId() {
        return mCityId;
    }

    public String getContacts() {
        return mContacts;
    }

    public String getCountry() {
        return mCountry;
    }

    public String getCountryId() {
        return mCountryId;
    }

    public String getCreateTime() {
        return mCreateTime;
    }

    public String getExchangeId() {
        return mExchangeId;
    }

    public String getExpressCompanyId() {
        return mExpressCompanyId;
    }

    public String getExpressOrderNumber() {
        return mExpressOrderNumber;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller that adds or removes items changes
     * this object too.
     */
    public List<ShareRecordDetailItem> getList() {
        return mList;
    }

    public String getPointAmount() {
        return mPointAmount;
    }

    public String getPostCode() {
        return mPostCode;
    }

    public String getPriceAmount() {
        return mPriceAmount;
    }

    public String getProvince() {
        return mProvince;
    }

    public String getProvinceId() {
        return mProvinceId;
    }

    public String getReceiveTime() {
        return mReceiveTime;
    }

    public String getReceiverId() {
        return mReceiverId;
    }

    public String getRemark() {
        return mRemark;
    }

    public String getStatus() {
        return mStatus;
    }

    public String getStatusName() {
        return mStatusName;
    }

    public String getTelphone() {
        return mTelphone;
    }

    public String getUpdateTime() {
        return mUpdateTime;
    }

    public String getUserId() {
        return mUserId;
    }

    public String getWarehouseId() {
        return mWarehouseId;
    }

    public void setAddressDetail(String addressDetail) {
        mAddressDetail = addressDetail;
    }

    public void setArea(String area) {
        mArea = area;
    }

    public void setAreaId(String areaId) {
        mAreaId = areaId;
    }

    public void setBooksCount(String booksCount) {
        mBooksCount = booksCount;
    }

    public void setBooksName(String booksName) {
        mBooksName = booksName;
    }

    public void setCity(String city) {
        mCity = city;
    }

    public void setCityId(String cityId) {
        mCityId = cityId;
    }

    public void setContacts(String contacts) {
        mContacts = contacts;
    }

    public void setCountry(String country) {
        mCountry = country;
    }

    public void setCountryId(String countryId) {
        mCountryId = countryId;
    }

    public void setCreateTime(String createTime) {
        mCreateTime = createTime;
    }

    public void setExchangeId(String exchangeId) {
        mExchangeId = exchangeId;
    }

    public void setExpressCompanyId(String expressCompanyId) {
        mExpressCompanyId = expressCompanyId;
    }

    public void setExpressOrderNumber(String expressOrderNumber) {
        mExpressOrderNumber = expressOrderNumber;
    }

    /**
     * Keeps the given reference as is and accepts null; later changes to the caller's list show up
     * here.
     */
    public void setList(List<ShareRecordDetailItem> list) {
        mList = list;
    }

    public void setPointAmount(String pointAmount) {
        mPointAmount = pointAmount;
    }

    public void setPostCode(String postCode) {
        mPostCode = postCode;
    }

    public void setPriceAmount(String priceAmount) {
        mPriceAmount = priceAmount;
    }

    public void setProvince(String province) {
        mProvince = province;
    }

    public void setProvinceId(String provinceId) {
        mProvinceId = provinceId;
    }

    public void setReceiveTime(String receiveTime) {
        mReceiveTime = receiveTime;
    }

    public void setReceiverId(String receiverId) {
        mReceiverId = receiverId;
    }

    public void setRemark(String remark) {
        mRemark = remark;
    }

    public void setStatus(String status) {
        mStatus = status;
    }

    public void setStatusName(String statusName) {
        mStatusName = statusName;
    }

    /**
     * Stores the value without any check on its form, so a hand-set number can differ in format
     * from the parsed ones.
     */
    public void setTelphone(String telphone) {
        mTelphone = telphone;
    }

    public void setUpdateTime(String updateTime) {
        mUpdateTime = updateTime;
    }

    public void setUserId(String userId) {
        mUserId = userId;
    }

    public void setWarehouseId(String warehouseId) {
        mWarehouseId = warehouseId;
    }
}
