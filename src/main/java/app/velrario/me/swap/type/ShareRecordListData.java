/*
 * One page of share records: Gson fills current_page, has_more and total as ints and builds one
 * ShareRecordItem for each element of "list".
 */
package app.velrario.me.swap.type;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ShareRecordListData {
    @SerializedName(value = "current_page")
    private int mCurrentPage;
    /**
     * has_more is an int, not a boolean: a JSON true here fails to parse, and an absent key gives
     * 0.
     */
    @SerializedName(value = "has_more")
    private int mHasMore;
    @SerializedName(value = "list")
    private List<ShareRecordItem> mList;
    @SerializedName(value = "total")
    private int mTotal;

    public int getCurrentPage() {
        return mCurrentPage;
    }

    public int getHasMore() {
        return mHasMore;
    }

    /**
     * Returns the stored list, not a copy; it is null if "list" was absent.
     */
    public List<ShareRecordItem> getList() {
        return mList;
    }

    public int getTotal() {
        return mTotal;
    }

    public void setCurrentPage(int currentPage) {
        mCurrentPage = currentPage;
    }

    public void setHasMore(int hasMore) {
        mHasMore = hasMore;
    }

    public void setList(List<ShareRecordItem> list) {
        mList = list;
    }

    public void setTotal(int total) {
        mTotal = total;
    }
}
