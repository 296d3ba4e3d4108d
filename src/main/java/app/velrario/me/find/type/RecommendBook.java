/*
 * Gson target for one recommended book: cover, description, id, name, an int read value and a list
 * of RecommendLabels, each bound to its JSON key by @SerializedName. It is not Parcelable itself,
 * even though its labels are, so the whole object cannot be written to a Parcel. Missing keys
 * leave id and read at 0 and the other fields null.
 */
package app.velrario.me.find.type;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RecommendBook {
    @SerializedName("cover")
    private String mCover;
    @SerializedName("description")
    private String mDescription;
    @SerializedName("id")
    private long mId;
    @SerializedName("labels")
    private List<RecommendLabels> mLabels;
    @SerializedName("name")
    private String mName;
    @SerializedName("read")
    private int mRead;

    public String getCover() {
        return mCover;
    }

    public String getDescription() {
        return mDescription;
    }

    public long getId() {
        return mId;
    }

    public List<RecommendLabels> getLabels() {
        return mLabels;
    }

    public String getName() {
        return mName;
    }

    public int getRead() {
        return mRead;
    }

    public void setCover(String cover) {
        mCover = cover;
    }

    public void setDescription(String description) {
        mDescription = description;
    }

    public void setId(long id) {
        mId = id;
    }

    public void setLabels(List<RecommendLabels> labels) {
        mLabels = labels;
    }

    public void setName(String name) {
        mName = name;
    }

    public void setRead(int read) {
        mRead = read;
    }
}
