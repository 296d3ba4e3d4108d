/*
 * Holds one page of a filtered listing as Gson reads it from JSON. Each field is bound to a
 * snake_case key by @SerializedName, so a Java field can be renamed safely, but changing a key
 * string breaks the mapping. Keys missing from the JSON leave the lists and the string null and
 * the ints 0. Callers read the page through the getters, and the setters simply overwrite the
 * fields.
 */
package app.velrario.me.find.type;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FilterCommonData {
    @SerializedName("category")
    private List<CategoryListData> mCategory;

    @SerializedName("current_page")
    private int mCurrentPage;

    @SerializedName("flag_url")
    private String mFlagUrl;

    /**
     * Kept as an int exactly as the JSON carries it; nothing here turns it into a boolean.
     */
    @SerializedName("has_more")
    private int mHasMore;

    @SerializedName("is_perusal")
    private int mIsPerusal;

    @SerializedName("is_vip")
    private int mIsVip;

    @SerializedName("list")
    private List<DetailData> mList;

    @SerializedName("total")
    private int mTotal;

    public List<CategoryListData> getCategory() {
        return mCategory;
    }

    public int getCurrentPage() {
        return mCurrentPage;
    }

    public String getFlagUrl() {
        return mFlagUrl;
    }

    public int getHasMore() {
        return mHasMore;
    }

    public int getIsPerusal() {
        return mIsPerusal;
    }

    public int getIsVip() {
        return mIsVip;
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

    public void setCurrentPage(int currentPage) {
        mCurrentPage = currentPage;
    }

    public void setFlagUrl(String flagUrl) {
        mFlagUrl = flagUrl;
    }

    public void setHasMore(int hasMore) {
        mHasMore = hasMore;
    }

    public void setIsPerusal(int isPerusal) {
        mIsPerusal = isPerusal;
    }

    public void setIsVip(int isVip) {
        mIsVip = isVip;
    }

    public void setList(List<DetailData> list) {
        mList = list;
    }

    public void setTotal(int total) {
        mTotal = total;
    }
}
