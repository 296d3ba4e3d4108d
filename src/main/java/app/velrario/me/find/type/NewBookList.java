/*
 * Gson target for one book's cover, id and name. The id is held as a long, so ids beyond the int
 * range still bind. Unlike several types beside it, it is not Parcelable.
 */
package app.velrario.me.find.type;

import com.google.gson.annotations.SerializedName;

public class NewBookList {
    @SerializedName("cover")
    private String mCover;
    @SerializedName("id")
    private long mId;
    @SerializedName("name")
    private String mName;

    public String getCover() {
        return mCover;
    }

    public long getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }

    public void setCover(String cover) {
        mCover = cover;
    }

    public void setId(long id) {
        mId = id;
    }

    public void setName(String name) {
        mName = name;
    }
}
