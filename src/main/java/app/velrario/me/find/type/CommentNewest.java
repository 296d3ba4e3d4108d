/*
 * A page of comments with the same shape as ComentHottest: current page, an int has_more value, a
 * total and the CommentIem list, all bound by Gson to the matching JSON keys. It holds values only
 * and has no paging logic.
 */
package app.velrario.me.find.type;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CommentNewest {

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
