/*
 * Carries a row list, several text fields, an int, a timestamp and a hot-key list between Android
 * components as a Parcelable. A Parcel has no field names, so writeToParcel and the Parcel
 * constructor must handle the same fields in the same order and with matching types: a long, a
 * typed list, four strings, an int, a string, then a string list. Inserting a field on one side
 * only shifts every later read. The static CREATOR hands rebuilding to FindDataNewCreator, which
 * calls the protected constructor.
 */
package app.velrario.me.find.type;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class FindDataNew implements Parcelable {

    /**
     * Android looks this public static field up by name when it unparcels a FindDataNew; without
     * it, reading one from a Bundle or Intent fails.
     */
    public static final Creator<FindDataNew> CREATOR = new FindDataNewCreator();
    private List<BaseRow> rowList;
    private String functionIntoduction;
    private String cashPledgeReturnRule;
    private String booksEvaluateInstuction;
    private String rechargeServiceAgreement;
    private int enableNewVersionCheck;
    private long timestamp;
    private String mPlaceholder;
    private List<String> mHotKeys;

    public FindDataNew() {
    }

    protected FindDataNew(Parcel in) {
        // timestamp comes first because writeToParcel writes it first; the write order counts
        // here, not the order in which the fields are declared.
        timestamp = in.readLong();
        // Every element is rebuilt through BaseRow.CREATOR. The row subclasses write BaseRow's
        // part first, so that creator finds each element's base data at its front.
        rowList = in.createTypedArrayList(BaseRow.CREATOR);
        functionIntoduction = in.readString();
        cashPledgeReturnRule = in.readString();
        booksEvaluateInstuction = in.readString();
        rechargeServiceAgreement = in.readString();
        enableNewVersionCheck = in.readInt();
        mPlaceholder = in.readString();
        mHotKeys = in.createStringArrayList();
    }

    @Override
    public int describeContents() {
        // 0 says none of the parceled contents are file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(timestamp);
        dest.writeTypedList(rowList);
        dest.writeString(functionIntoduction);
        dest.writeString(cashPledgeReturnRule);
        dest.writeString(booksEvaluateInstuction);
        dest.writeString(rechargeServiceAgreement);
        dest.writeInt(enableNewVersionCheck);
        dest.writeString(mPlaceholder);
        // A null list is written as a marker, so createStringArrayList gives back null rather than
        // an empty list.
        dest.writeStringList(mHotKeys);
    }

    public String getBooksEvaluateInstuction() {
        return booksEvaluateInstuction;
    }

    public String getCashPledgeReturnRule() {
        return cashPledgeReturnRule;
    }

    public int getEnableNewVersionCheck() {
        return enableNewVersionCheck;
    }

    public String getFunctionIntoduction() {
        return functionIntoduction;
    }

    public String getPlaceholder() {
        return mPlaceholder;
    }

    public List<String> getHotKeys() {
        return mHotKeys;
    }

    public String getRechargeServiceAgreement() {
        return rechargeServiceAgreement;
    }

    public List<BaseRow> getRowList() {
        return rowList;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setBooksEvaluateInstuction(String booksEvaluateInstuction) {
    }

    public void setCashPledgeReturnRule(String cashPledgeReturnRule) {
    }

    public void setEnableNewVersionCheck(int enableNewVersionCheck) {
    }

    public void setFunctionIntoduction(String functionIntoduction) {
    }

    public void setPlaceholder(String mPlaceholder) {
        this.mPlaceholder = mPlaceholder;
    }

    public void setHotKeys(List<String> hotKeys) {
        mHotKeys = hotKeys;
    }

    public void setRechargeServiceAgreement(String rechargeServiceAgreement) {
    }

    public void setRowList(List<BaseRow> rowList) {
        this.rowList = rowList;
    }

    public void setTimestamp(long timestamp) {
    }
}
