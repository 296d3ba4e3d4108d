/*
 * Plain holder for a tag row with the same nine string fields as the JSON part of CfgCommonType
 * (pk id, item id, parent item id, name, full name, append value, display order and two reserved
 * values) but without @SerializedName, Parcel support, equals or hashCode. Every field starts
 * null, and the accessors only store and return it.
 */
package com.rentalor.appformwork.type;

public class ReportTag implements BaseType{
    /** 编码 */
    private String mPkId;
    /**  编号 */
    private String mItemId;
    /**  父类编号 */
    private String mParentItemId;
    /**  名称*/
    private String mItemName;
    /**  长名称 */
    private String mFullName;
    /**
     * Display order is a String here too, not a number.
     */
    private String mItemAppendValue;
    private String mDisplayOrder;
    private String mReserved1;
    /**  保留 */
    private String mReserved2;
    public String getDisplayOrder() {
        return mDisplayOrder;
    }
    public String getFullName() {
        return mFullName;
    }
    public String getItemAppendValue() {
        return mItemAppendValue;
    }
    public String getItemId() {
        return mItemId;
    }
    public String getItemName() {
        return mItemName;
    }
    public String getParentItemId() {
        return mParentItemId;
    }
    public String getPkId() {
        return mPkId;
    }
    public String getReserved1() {
        return mReserved1;
    }
    public String getReserved2() {
        return mReserved2;
    }
    public void setDisplayOrder(String displayOrder) {
        mDisplayOrder = displayOrder;
    }
    public void setFullName(String fullName) {
        mFullName = fullName;
    }
    public void setItemAppendValue(String itemAppendValue) {
        mItemAppendValue = itemAppendValue;
    }
    /**
     * Named getItemId and setItemId, where CfgCommonType uses getId and setId for the same kind of
     * field.
     */
    public void setItemId(String itemId) {
        mItemId = itemId;
    }
    public void setItemName(String itemName) {
        mItemName = itemName;
    }
    public void setParentItemId(String parentItemId) {
        mParentItemId = parentItemId;
    }
    public void setPkId(String pkId) {
        mPkId = pkId;
    }
    public void setReserved1(String reserverd1) {
        mReserved1 = reserverd1;
    }
    public void setReserved2(String reserved2) {
        mReserved2 = reserved2;
    }
}
