/*
 * Holds one book row, along with its display and selection flags, and carries it between Android
 * components as a Parcel. The Parcel constructor and writeToParcel handle the seventeen fields in
 * one shared order and with matching widths. Each of the four booleans travels as a single byte, 1
 * for true and 0 for false. On the way back any nonzero byte becomes true.
 */
package app.velrario.me.find.type;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 本类说明： 查询书是否已经添加的实体类
 */
public class DBBookData implements Parcelable{

    public String isbn;           //数据库中的ISBN
    public String bookName;        //书名字段
    public String time;           //数据时间
    public boolean itemTypeFirst;  //是否为数据的第一条
    public String itemType;       //数据分割线的内容
    public int picIcon;           //数据图标
    public int useIcon;           //是否添加至书单的图标
    public String userName;
    public boolean isChecked;
    public String volumeId;
    public String picUrl;
    public String level;
    public String coupon;  //优惠券
    public boolean isEditCheck;
    public String price;
    public String pubDate;
    public boolean isUpdate;

    /**
     * Leaves every field at its Java default (null, false or 0), so callers fill the public fields
     * themselves.
     */
    public DBBookData() {
    }


    /**
     * Reads back in exactly the order writeToParcel wrote. Adding, removing or reordering a field
     * on only one side shifts every later read onto the wrong value, for example a String read
     * where an int was written.
     */
    protected DBBookData(Parcel in) {
        isbn = in.readString();
        bookName = in.readString();
        time = in.readString();
        itemTypeFirst = in.readByte() != 0;
        itemType = in.readString();
        picIcon = in.readInt();
        useIcon = in.readInt();
        userName = in.readString();
        isChecked = in.readByte() != 0;
        volumeId = in.readString();
        picUrl = in.readString();
        level = in.readString();
        coupon = in.readString();
        isEditCheck = in.readByte() != 0;
        price = in.readString();
        pubDate = in.readString();
        isUpdate = in.readByte() != 0;
    }

    /**
     * Android calls createFromParcel to rebuild an instance, for example from an Intent extra or
     * Bundle. newArray only allocates an empty array of the requested size.
     */
    public static final Creator<DBBookData> CREATOR = new Creator<DBBookData>() {
        @Override
        public DBBookData createFromParcel(Parcel in) {
            return new DBBookData(in);
        }

        @Override
        public DBBookData[] newArray(int size) {
            return new DBBookData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This write order is the contract the Parcel constructor follows. A null String is written as
     * null and comes back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(isbn);
        dest.writeString(bookName);
        dest.writeString(time);
        dest.writeByte((byte) (itemTypeFirst ? 1 : 0));
        dest.writeString(itemType);
        dest.writeInt(picIcon);
        dest.writeInt(useIcon);
        dest.writeString(userName);
        dest.writeByte((byte) (isChecked ? 1 : 0));
        dest.writeString(volumeId);
        dest.writeString(picUrl);
        dest.writeString(level);
        dest.writeString(coupon);
        dest.writeByte((byte) (isEditCheck ? 1 : 0));
        dest.writeString(price);
        dest.writeString(pubDate);
        dest.writeByte((byte) (isUpdate ? 1 : 0));
    }
}
