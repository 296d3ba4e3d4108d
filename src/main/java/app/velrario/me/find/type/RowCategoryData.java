/*
 * A BaseRow subtype for a category row: two UI strings, an int uiRow and a list of BookCategory
 * entries. BaseRow's data is parceled first through super.writeToParcel and super(in). After it
 * come uiName, uiClass, uiRow and the category list, in that order. The reading constructor must
 * follow exactly the same sequence.
 */
package app.velrario.me.find.type;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class RowCategoryData extends BaseRow implements Parcelable {

    public static final Creator<RowCategoryData> CREATOR = new RowCategoryDataCreator();
    private String uiName;
    private String uiClass;
    private int uiRow;
    private List<BookCategory> category;

    public RowCategoryData() {
    }

    protected RowCategoryData(Parcel in) {
        // Runs first so BaseRow reads its own part before the row fields.
        super(in);

        uiName = in.readString();
        uiClass = in.readString();
        uiRow = in.readInt();
        // BookCategory.CREATOR rebuilds each entry. A null category list comes back null, and an
        // empty one comes back empty.
        category = in.createTypedArrayList(BookCategory.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);

        dest.writeString(uiName);
        dest.writeString(uiClass);
        dest.writeInt(uiRow);
        dest.writeTypedList(category);
    }

    public List<BookCategory> getCategory() {
        return category;
    }

    public String getUiClass() {
        return uiClass;
    }

    public String getUiName() {
        return uiName;
    }

    public int getUiRow() {
        return uiRow;
    }

    public void setCategory(List<BookCategory> category) {
        this.category = category;
    }

    public void setUiClass(String uiClass) {
        this.uiClass = uiClass;
    }

    public void setUiName(String uiName) {
        this.uiName = uiName;
    }

    public void setUiRow(int uiRow) {
        this.uiRow = uiRow;
    }
}
