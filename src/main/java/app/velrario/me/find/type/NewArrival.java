/*
 * Holds one page of newly arrived items, filled by Gson from the list, total, current_page and
 * has_more keys, and it can also be passed through a Parcel. The Parcel constructor reads in the
 * order that writeToParcel writes: the typed DetailData list first, then the three ints. Any new
 * field must go into both at the same position. Field names differ from the keys; for example,
 * mTotalCount is bound to total.
 */
package app.velrario.me.find.type;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NewArrival implements Parcelable {

    public static final Creator<NewArrival> CREATOR = new NewArrivalCreator();
    @SerializedName("list")
    private List<DetailData> mList;
    @SerializedName("total")
    private int mTotalCount;
    @SerializedName("current_page")
    private int mCurrentPage;
    @SerializedName("has_more")
    private int mHasMore;

    public NewArrival() {
    }

    protected NewArrival(Parcel in) {
        // DetailData.CREATOR rebuilds each element, and a list written as null by writeTypedList
        // comes back as null.
        mList = in.createTypedArrayList(DetailData.CREATOR);
        mTotalCount = in.readInt();
        mCurrentPage = in.readInt();
        mHasMore = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(mList);
        dest.writeInt(mTotalCount);
        dest.writeInt(mCurrentPage);
        dest.writeInt(mHasMore);
    }

    public int getCurrentPage() {
        return mCurrentPage;
    }

    public int getHasMore() {
        return mHasMore;
    }

    public List<DetailData> getList() {
        return mList;
    }

    public int getTotalCount() {
        return mTotalCount;
    }

    public void setCurrentPage(int currentPage) {
        mCurrentPage = currentPage;
    }

    public void setHasMore(int hasMore) {
        mHasMore = hasMore;
    }

    public void setList(List<DetailData> list) {
        mList = list;
    }

    public void setTotalCount(int totalCount) {
        mTotalCount = totalCount;
    }
}
