/*
 * Gson target for the data part of a search response: a category list, the page, the has_more
 * value, the result list and the total. current_page is held as a String here, while
 * FilterCommonData maps the same key to an int, so code that handles both alike must convert.
 */
package app.velrario.me.find.type;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SearchDataContent {
    @SerializedName("category")
    private List<CategoryListData> mCategory;

    @SerializedName("current_page")
    private String mCurrentPage;

    @SerializedName("has_more")
    private int mHasMore;

    /**
     * Gson builds each JSON list item into a DetailData. A missing list key leaves this field
     * null, not empty.
     */
    @SerializedName("list")
    private List<DetailData> mList;

    @SerializedName("total")
    private int mTotal;

    public List<CategoryListData> getCategory() {
        return mCategory;
    }

    public String getCurrentPage() {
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

    public void setCategory(List<CategoryListData> category) {
        mCategory = category;
    }

    public void setCurrentPage(String currentPage) {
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
