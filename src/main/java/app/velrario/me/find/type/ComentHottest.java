/*
 * One page of comments as Gson reads it: the page number, a has_more value, the total count and
 * the CommentIem list for that page. has_more is stored as an int rather than a boolean, and the
 * class holds values only, with no paging logic of its own.
 */
package app.velrario.me.find.type;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ComentHottest {

    @SerializedName("current_page") private int mCurrentPage;
    @SerializedName("has_more") private int mHasMore;
    @SerializedName("list") private List<CommentIem> mList;
    @SerializedName("total") private int mTotal;

    public int getCurrentPage() {
        return mCurrentPage;
    }

    public int getHasMore() {
        return mHasMore;
    }

    public List<CommentIem> getList() {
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

    public void setList(List<CommentIem> list) {
        mList = list;
    }

    public void setTotal(int total) {
        mTotal = total;
    }
}
