/*
 * Holds one share record as it appears in a paged list, filled by Gson from a JSON object through
 * the @SerializedName keys. Its keys match ShareRecordDetailData's one for one except for the
 * nested array: here "pic_list" gives a list of plain Strings, where the detail form has "list"
 * with item objects. ShareRecordListData's list holds instances of this class. Each getter and
 * setter only reads or writes its own field.
 */
package app.velrario.me.swap.type;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * No code here converts to or from ShareRecordDetailData; relating the two is up to the caller,
 * for example by comparing a key both carry, such as exchange_id, with equals.
 */
public class ShareRecordItem {

    /**
     * Address parts come as name and id pairs, each stored as text; an id sent as the JSON number
     * 12 is stored as "12".
     */
    @SerializedName(value = "address_detail")
    private String mAddressDetail;
    @SerializedName(value = "area")
    private String mArea;
    @SerializedName(value = "area_id")
    private String mAreaId;
    /**
     * books_count is text: Integer.parseInt("3") yields 3, while null or non-numeric text throws
     * at that call.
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
     * create_time, update_time and receive_time are kept unparsed; any date handling is left to
     * the caller.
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
     * One String per array element: an empty array gives an empty list, while an absent or null
     * key leaves this null, so check it before reading its size.
     */
    @SerializedName(value = "pic_list")
    private List<String> mPicList;
    /**
     * point_amount and price_amount are text; joining "10" and "5" as Strings gives "105", so
     * parse them before any arithmetic.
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
     * status holds the code and status_name its label; compare the code with equals, not ==.
     */
    @SerializedName(value = "status")
    private String mStatus;
    @SerializedName(value = "status_name")
    private String mStatusName;
    /**
     * The key "telphone" has to match the payload spelling exactly, or the number stays null.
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

    public void setAddressDetail(String addressDetail) {
        mAddressDetail = addressDetail;
    }

    public String getArea() {
        return mArea;
    }

    public void setArea(String area) {
        mArea = area;
    }
    public String getAreaId() {
        return mAreaId;
    }

    public void setAreaId(String areaId) {
        mAreaId = areaId;
    }
    public String getBooksCount() {
        return mBooksCount;
    }

    public void setBooksCount(String booksCount) {
        mBooksCount = booksCount;
    }
    public String getBooksName() {
        return mBooksName;
    }

    public void setBooksName(String booksName) {
        mBooksName = booksName;
    }

    public String getCity() {
        return mCity;
    }

    public void setCity(String city) {
        mCity = city;
    }
    public String getCityId() {
        return mCityId;
    }

    public void setCityId(String cityId) {
        mCityId = cityId;
    }

    public String getContacts() {
        return mContacts;
    }

    public void setContacts(String contacts) {
        mContacts = contacts;
    }
    public String getCountry() {
        return mCountry;
    }

    public void setCountry(String country) {
        mCountry = country;
    }

    public String getCountryId() {
        return mCountryId;
    }

    public void setCountryId(String countryId) {
        mCountryId = countryId;
    }

    public String getCreateTime() {
        return mCreateTime;
    }

    public void setCreateTime(String createTime) {
        mCreateTime = createTime;
    }

    public String getExchangeId() {
        return mExchangeId;
    }

    public void setExchangeId(String exchangeId) {
        mExchangeId = exchangeId;
    }

    public String getExpressCompanyId() {
        return mExpressCompanyId;
    }

    public void setExpressCompanyId(String expressCompanyId) {
        mExpressCompanyId = expressCompanyId;
    }
    public String getExpressOrderNumber() {
        return mExpressOrderNumber;
    }

    public void setExpressOrderNumber(String expressOrderNumber) {
        mExpressOrderNumber = expressOrderNumber;
    }

    /**
     * Returns the stored list, not a copy; edits through it change this record.
     */
    public List<String> getPicList() {
        return mPicList;
    }

    /**
     * Stores the caller's reference directly, null included.
     */
    public void setPicList(List<String> picList) {
        mPicList = picList;
    }
    public String getPointAmount() {
        return mPointAmount;
    }

    public void setPointAmount(String pointAmount) {
        mPointAmount = pointAmount;
    }

    public String getPostCode() {
        return mPostCode;
    }

    public void setPostCode(String postCode) {
        mPostCode = postCode;
    }

    public String getPriceAmount() {
        return mPriceAmount;
    }

    public void setPriceAmount(String priceAmount) {
        mPriceAmount = priceAmount;
    }
    public String getProvince() {
        return mProvince;
    }

    public void setProvince(String province) {
        mProvince = province;
    }
    public String getProvinceId() {
        return mProvinceId;
    }

    public void setProvinceId(String provinceId) {
        mProvinceId = provinceId;
    }

    public String getReceiveTime() {
        return mReceiveTime;
    }

    public void setReceiveTime(String receiveTime) {
        mReceiveTime = receiveTime;
    }

    public String getReceiverId() {
        return mReceiverId;
    }

    public void setReceiverId(String receiverId) {
        mReceiverId = receiverId;
    }
    public String getRemark() {
        return mRemark;
    }

    public void setRemark(String remark) {
        mRemark = remark;
    }

    public String getStatus() {
        return mStatus;
    }

    /**
     * Changes only the code; status_name is a separate field and keeps its old text unless it is
     * set too.
     */
    public void setStatus(String status) {
        mStatus = status;
    }
    public String getStatusName() {
        return mStatusName;
    }

    public void setStatusName(String statusName) {
        mStatusName = statusName;
    }

    public String getTelphone() {
        return mTelphone;
    }

    public void setTelphone(String telphone) {
        mTelphone = telphone;
    }
    public String getUpdateTime() {
        return mUpdateTime;
    }

    public void setUpdateTime(String updateTime) {
        mUpdateTime = updateTime;
    }

    public String getUserId() {
        return mUserId;
    }

    public void setUserId(String userId) {
        mUserId = userId;
    }
    public String getWarehouseId() {
        return mWarehouseId;
    }

    public void setWarehouseId(String warehouseId) {
        mWarehouseId = warehouseId;
    }

}
