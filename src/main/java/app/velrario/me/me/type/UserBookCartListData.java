/*
 * Holds one page of the order list: current_page, has_more and total are parsed as ints, and list
 * holds UserBookCartList records. has_more stays an int, not a boolean, so callers compare it
 * themselves. A missing list key makes getList return null, not an empty list.
 */
package app.velrario.me.me.type;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserBookCartListData {

    @SerializedName("current_page")
    private int mCurrentPage;
    @SerializedName("has_more")
    private int mHasMore;
    @SerializedName("list")
    private List<UserBookCartList> mList;
    @SerializedName("total")
    private int mTotal;

    public int getTotal() {
        return mTotal;
    }

    public void setTotal(int total) {
        mTotal = total;
    }

    public int getCurrentPage() {
        return mCurrentPage;
    }

    public void setCurrentPage(int currentPage) {
        mCurrentPage = currentPage;
    }

    public int getHasMore() {
        return mHasMore;
    }

    public void setHasMore(int hasMore) {
        mHasMore = hasMore;
    }

    public List<UserBookCartList> getList() {
        return mList;
    }

    public void setList(List<UserBookCartList> list) {
        mList = list;
    }

}
