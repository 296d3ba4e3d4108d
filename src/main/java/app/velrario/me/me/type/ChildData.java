/*
 * Gson target for one page of children: the raw has_more integer and the list of ChildDetail
 * entries. A missing list stays null, not empty.
 */
package app.velrario.me.me.type;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ChildData {
    @SerializedName("has_more")
    private int mHasMore;
    @SerializedName("list")
    private List<ChildDetail> mList;

    public int getHasMore() {
        return mHasMore;
    }

    public List<ChildDetail> getList() {
        return mList;
    }

    public void setHasMore(int hasMore) {
        mHasMore = hasMore;
    }

    public void setList(List<ChildDetail> list) {
        mList = list;
    }

}
