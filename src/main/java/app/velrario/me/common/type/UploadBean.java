/*
 * Carries an integer result code and five strings, with getters and setters, and moves them across
 * a Parcel. writeToParcel writes the int first and then the strings in declaration order, and the
 * Parcel constructor reads them back in that same order, so any added field must be placed
 * identically in both. CREATOR is the hook Android uses to rebuild instances and arrays from a
 * parcel.
 */
package app.velrario.me.common.type;

import android.os.Parcel;
import android.os.Parcelable;

public class UploadBean implements Parcelable {
    private int resultCode;
    private String Message;
    private String bitmapCode;
    private String bitmapUrl;
    private String owner;
    private String ownerType;

    public UploadBean() {
    }

    /**
     * Reads must mirror writeToParcel exactly (int, then Message, bitmapCode, bitmapUrl, owner,
     * ownerType), because a Parcel has no field names and a shifted read would put each string
     * into the wrong field.
     */
    protected UploadBean(Parcel in) {
        resultCode = in.readInt();
        Message = in.readString();
        bitmapCode = in.readString();
        bitmapUrl = in.readString();
        owner = in.readString();
        ownerType = in.readString();
    }

    /**
     * Android looks up this public static field by the name CREATOR when unparcelling, so it must
     * keep that name.
     */
    public static final Creator<UploadBean> CREATOR = new Creator<UploadBean>() {
        @Override
        public UploadBean createFromParcel(Parcel in) {
            return new UploadBean(in);
        }

        @Override
        public UploadBean[] newArray(int size) {
            // Returns an array of the given size whose entries are all null.
            return new UploadBean[size];
        }
    };

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public String getMessage() {
        return Message;
    }

    /**
     * Assigns the capitalised field Message from the lower-case parameter.
     */
    public void setMessage(String message) {
        Message = message;
    }

    public String getBitmapCode() {
        return bitmapCode;
    }

    public void setBitmapCode(String bitmapCode) {
        this.bitmapCode = bitmapCode;
    }

    public String getBitmapUrl() {
        return bitmapUrl;
    }

    public void setBitmapUrl(String bitmapUrl) {
        this.bitmapUrl = bitmapUrl;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public String getOwnerType() {
        return ownerType;
    }

    public void setOwnerType(String ownerType) {
        this.ownerType = ownerType;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order defines the wire layout that the Parcel constructor reads back.
        dest.writeInt(resultCode);
        dest.writeString(Message);
        dest.writeString(bitmapCode);
        dest.writeString(bitmapUrl);
        dest.writeString(owner);
        dest.writeString(ownerType);
    }
}
