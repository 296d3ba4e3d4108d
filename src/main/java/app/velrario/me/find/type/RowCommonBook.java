/*
 * Describes one book row in a BaseRow-based list so it can be passed between components. Reading
 * and writing follow one sequence: BaseRow's part through super, then uiName, uiClass, uiStyle,
 * uiBook, uiTitle, uiRight and uiRightInterface, then the list. All seven strings share one type,
 * so reordering them on one side would not fail; it would shift values into the wrong fields.
 * isLastItem is the only state outside that sequence.
 */
package app.velrario.me.find.type;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Book row holding display strings and a DetailData list. The BaseRow type, the seven strings and
 * the list are parceled. isLastItem is not written, so a copy restored from a parcel always has it
 * false.
 */
public class RowCommonBook extends BaseRow implements Parcelable {

    /**
     * Android reads this field by name when it unparcels a RowCommonBook from a Bundle or Intent;
     * it forwards to the protected constructor.
     */
    public static final Creator<RowCommonBook> CREATOR = new RowCommonBookCreator();
    private String uiName;
    private String uiClass;
    private String uiStyle;
    private String uiBook;
    private String uiTitle;
    private String uiRight;
    private String uiRightInterface;
    private List<DetailData> dataList;

    /*标记最后一个数据的标记*/
    private boolean isLastItem;

    public RowCommonBook() {
    }

    protected RowCommonBook(Parcel in) {
        // Must run before the string reads, because BaseRow's data is at the front of the Parcel.
        super(in);
        uiName = in.readString();
        uiClass = in.readString();
        uiStyle = in.readString();
        uiBook = in.readString();
        uiTitle = in.readString();
        uiRight = in.readString();
        uiRightInterface = in.readString();
        // DetailData.CREATOR rebuilds each element, and a list written as null comes back null.
        dataList = in.createTypedArrayList(DetailData.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes BaseRow's part first, which super(in) expects on the reading side.
        super.writeToParcel(dest, flags);
        dest.writeString(uiName);
        dest.writeString(uiClass);
        dest.writeString(uiStyle);
        dest.writeString(uiBook);
        dest.writeString(uiTitle);
        dest.writeString(uiRight);
        dest.writeString(uiRightInterface);
        dest.writeTypedList(dataList);
    }

    public List<DetailData> getDataList() {
        return dataList;
    }

    public String getUiBook() {
        return uiBook;
    }

    public String getUiClass() {
        return uiClass;
    }

    public String getUiName() {
        return uiName;
    }

    public String getUiRight() {
        return uiRight;
    }

    public String getUiRightInterface() {
        return uiRightInterface;
    }

    public String getUiStyle() {
        return uiStyle;
    }

    public String getUiTitle() {
        return uiTitle;
    }

    public boolean isLastItem() {
        return isLastItem;
    }

    public void setDataList(List<DetailData> dataList) {
        this.dataList = dataList;
    }

    /**
     * The only way to change isLastItem; nothing in this class sets it to true on its own.
     */
    public void setIsLastItem(boolean lastItem) {
        isLastItem = lastItem;
    }

    public void setUiBook(String uiBook) {
        this.uiBook = uiBook;
    }

    public void setUiClass(String uiClass) {
        this.uiClass = uiClass;
    }

    public void setUiName(String uiName) {
        this.uiName = uiName;
    }

    public void setUiRight(String uiRight) {
        this.uiRight = uiRight;
    }

    public void setUiRightInterface(String uiRightInterface) {
        this.uiRightInterface = uiRightInterface;
    }

    public void setUiStyle(String uiStyle) {
        this.uiStyle = uiStyle;
    }

    public void setUiTitle(String uiTitle) {
        this.uiTitle = uiTitle;
    }
}
