/*
 * Holds one configuration dictionary row as read from JSON, with @SerializedName mapping the
 * server's snake_case keys onto the m-prefixed fields, plus unannotated client-side fields
 * (selectType, alpha, spell, expand, jobCount, isFocus, showKeyword). ConfigData carries lists of
 * these rows for deleting, inserting and updating. Instances can travel through a Parcel, but only
 * seven fields are written and read back, and equals and hashCode compare every field except
 * expand and showKeyword.
 */
package com.rentalor.appformwork.type;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CfgCommonType implements Parcelable, BaseType {
    /**
     * The JSON-mapped strings start as "" rather than null, so a row built by either constructor
     * has "" in each of them until set.
     */
    private String type = "";
    @SerializedName(value = "item_id")
    private String mItemId = "";
    @SerializedName(value = "parent_item_id")
    private String mParentItemId = "";
    @SerializedName(value = "item_name")
    private String mItemName = "";
    @SerializedName(value = "full_name")
    private String mFullName = "";
    @SerializedName(value = "item_append_value")
    private String mItemAppendValue = "";
    @SerializedName(value = "display_order")
    private String mDisplayOrder = "";
    @SerializedName(value = "pk_id")
    private String mPkId = "";
    @SerializedName(value = "reserved_1")
    private String mReserved1 = "";
    @SerializedName(value = "reserved_2")
    private String mReserved2 = "";

    /**
     * Defaults to 0; it is the only int written to the Parcel and the only primitive compared in
     * equals and hashCode.
     */
    private int selectType;
    private String alpha;
    private String spell;



    /**
     * Kept out of the Parcel, equals and hashCode, so toggling it changes neither equality nor the
     * hash, and a parceled copy comes back false.
     */
    private boolean expand;

    private String jobCount;

    private String isFocus;

    /**
     * Typed CharSequence, so it may hold a Spanned as well as a String; like expand it is neither
     * parceled nor compared.
     */
    private CharSequence showKeyword;

    /**
     * The field initializers still run here, so the JSON-mapped strings start as "".
     */
    public CfgCommonType() {

    }

    /**
     * Reads in exactly the order writeToParcel writes: parent id, id, type, selectType, name,
     * alpha, spell. Fields not read keep their initial values, so mFullName, mPkId and the other
     * JSON strings come back as "" and jobCount, isFocus and showKeyword as null.
     */
    public CfgCommonType(Parcel in) {
        mParentItemId = in.readString();
        mItemId = in.readString();
        type = in.readString();
        selectType = in.readInt();
        mItemName = in.readString();
        alpha = in.readString();
        spell = in.readString();
    }

    /**
     * Parcelable requires a public static CREATOR; CfgCommonTypeCreator builds each instance
     * through the Parcel constructor above.
     */
    public static final Creator<CfgCommonType> CREATOR = new CfgCommonTypeCreator();

    public String getAlpha() {
        return alpha;
    }

    public String getDisplayOrder() {
        return mDisplayOrder;
    }

    public String getFullName() {
        return mFullName;
    }

    /**
     * getId and getPid expose mItemId and mParentItemId, the item_id and parent_item_id keys.
     */
    public String getId() {
        return mItemId;
    }

    public String getIsFocus() {
        return isFocus;
    }

    public String getItemAppendValue() {
        return mItemAppendValue;
    }

    public String getJobCount() {
        return jobCount;
    }

    public String getName() {
        return mItemName;
    }

    public String getPid() {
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

    public int getSelectType() {
        return selectType;
    }

    public CharSequence getShowKeyword() {
        return showKeyword;
    }

    public String getSpell() {
        return spell;
    }

    public String getType() {
        return type;
    }

    public boolean isExpand() {
        return expand;
    }

    public void setAlpha(String alpha) {
        this.alpha = alpha;
    }

    public void setDisplayOrder(String displayOrder) {
        mDisplayOrder = displayOrder;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }

    public void setFullName(String fullName) {
        mFullName = fullName;
    }

    public void setId(String itemId) {
        mItemId = itemId;
    }

    public void setIsFocus(String isFocus) {
        this.isFocus = isFocus;
    }

    public void setItemAppendValue(String itemAppendValue) {
        mItemAppendValue = itemAppendValue;
    }

    public void setJobCount(String jobCount) {
        this.jobCount = jobCount;
    }

    public void setName(String itemName) {
        mItemName = itemName;
    }

    public void setPid(String parentItemId) {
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

    public void setSelectType(int selectType) {
        this.selectType = selectType;
    }

    public void setShowKeyword(CharSequence showKeyword) {
        this.showKeyword = showKeyword;
    }

    public void setSpell(String spell) {
        this.spell = spell;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Prints all seventeen fields, including expand and showKeyword, which equals and hashCode
     * skip.
     */
    @Override
    public String toString() {
        return "CfgCommonType [type=" + type + ", mItemId=" + mItemId + ", mParentItemId=" + mParentItemId + ", mItemName=" + mItemName + ", mFullName=" + mFullName + ", mItemAppendValue="
                + mItemAppendValue + ", mDisplayOrder=" + mDisplayOrder + ", mPkId=" + mPkId + ", mReserved1=" + mReserved1 + ", mReserved2=" + mReserved2 + ", selectType=" + selectType + ", alpha="
                + alpha + ", spell=" + spell + ", expand=" + expand + ", jobCount=" + jobCount + ", isFocus=" + isFocus + ", showKeyword=" + showKeyword + "]";
    }

    /**
     * Folds the same fifteen fields that equals compares into one value with the usual 31
     * multiplier, a null string counting as 0, so equal rows always hash alike; two rows differing
     * only in expand or showKeyword hash the same and compare equal.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((alpha == null) ? 0 : alpha.hashCode());
        result = prime * result + ((mDisplayOrder == null) ? 0 : mDisplayOrder.hashCode());
        result = prime * result + ((mFullName == null) ? 0 : mFullName.hashCode());
        result = prime * result + ((mItemId == null) ? 0 : mItemId.hashCode());
        result = prime * result + ((isFocus == null) ? 0 : isFocus.hashCode());
        result = prime * result
                + ((mItemAppendValue == null) ? 0 : mItemAppendValue.hashCode());
        result = prime * result + ((jobCount == null) ? 0 : jobCount.hashCode());
        result = prime * result + ((mItemName == null) ? 0 : mItemName.hashCode());
        result = prime * result + ((mParentItemId == null) ? 0 : mParentItemId.hashCode());
        result = prime * result + ((mPkId == null) ? 0 : mPkId.hashCode());
        result = prime * result + ((mReserved1 == null) ? 0 : mReserved1.hashCode());
        result = prime * result + ((mReserved2 == null) ? 0 : mReserved2.hashCode());
        // selectType is an int, so it is added directly instead of through hashCode().
        result = prime * result + selectType;
        result = prime * result + ((spell == null) ? 0 : spell.hashCode());
        result = prime * result + ((type == null) ? 0 : type.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // Compares getClass rather than using instanceof, so an instance of a subclass never
        // equals a plain CfgCommonType.
        if (getClass() != obj.getClass())
            return false;
        CfgCommonType other = (CfgCommonType) obj;
        // Each string field is compared null-safely: both null counts as equal, only one null as
        // different.
        if (alpha == null) {
            if (other.alpha != null)
                return false;
        } else if (!alpha.equals(other.alpha))
            return false;
        if (mDisplayOrder == null) {
            if (other.mDisplayOrder != null)
                return false;
        } else if (!mDisplayOrder.equals(other.mDisplayOrder))
            return false;
        if (mFullName == null) {
            if (other.mFullName != null)
                return false;
        } else if (!mFullName.equals(other.mFullName))
            return false;
        if (mItemId == null) {
            if (other.mItemId != null)
                return false;
        } else if (!mItemId.equals(other.mItemId))
            return false;
        if (isFocus == null) {
            if (other.isFocus != null)
                return false;
        } else if (!isFocus.equals(other.isFocus))
            return false;
        if (mItemAppendValue == null) {
            if (other.mItemAppendValue != null)
                return false;
        } else if (!mItemAppendValue.equals(other.mItemAppendValue))
            return false;
        if (jobCount == null) {
            if (other.jobCount != null)
                return false;
        } else if (!jobCount.equals(other.jobCount))
            return false;
        if (mItemName == null) {
            if (other.mItemName != null)
                return false;
        } else if (!mItemName.equals(other.mItemName))
            return false;
        if (mParentItemId == null) {
            if (other.mParentItemId != null)
                return false;
        } else if (!mParentItemId.equals(other.mParentItemId))
            return false;
        if (mPkId == null) {
            if (other.mPkId != null)
                return false;
        } else if (!mPkId.equals(other.mPkId))
            return false;
        if (mReserved1 == null) {
            if (other.mReserved1 != null)
                return false;
        } else if (!mReserved1.equals(other.mReserved1))
            return false;
        if (mReserved2 == null) {
            if (other.mReserved2 != null)
                return false;
        } else if (!mReserved2.equals(other.mReserved2))
            return false;
        if (selectType != other.selectType)
            return false;
        if (spell == null) {
            if (other.spell != null)
                return false;
        } else if (!spell.equals(other.spell))
            return false;
        if (type == null) {
            if (other.type != null)
                return false;
        } else if (!type.equals(other.type))
            return false;
        return true;
    }

    @Override
    public int describeContents() {

        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    /**
     * Parcel values are read back by position, with no keys, so this order and the Parcel
     * constructor's must stay identical; a new field has to be added at the same place in both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mParentItemId);
        dest.writeString(mItemId);
        dest.writeString(type);
        dest.writeInt(selectType);
        dest.writeString(mItemName);
        dest.writeString(alpha);
        dest.writeString(spell);
    }

}
