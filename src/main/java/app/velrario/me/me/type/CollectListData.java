/*
 * Gson target for one page of collected items: the page number, the raw has_more integer, the
 * total count and the page's entries. The entries are DetailData objects from the find package,
 * and missing integer keys read as 0.
 */
package app.velrario.me.me.type;

import app.velrario.me.find.type.DetailData;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CollectListData {

    @SerializedName("current_page")
    private int mCurrentPage;
    @SerializedName("has_more")
    private int mHasMore;
    /**
     * A missing list key leaves this null, so callers must not assume an empty list.
     */
    @SerializedName("list")
    private List<DetailData> mList;
    @SerializedName("total")
    private int mTotal;

    public int getCurrentPage() {
        return mCurrentPage;
    }

    public int getHasMore() {
        return mHasMore;
    }

    public List<DetailData> getList() {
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

    public void setList(List<DetailData> list) {
        mList = list;
    }

    public void setTotal(int total) {
        mTotal = total;
    }
}
