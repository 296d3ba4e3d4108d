/*
 * Gson-mapped record of one item with a category code and string cover, id, level, level name and
 * name, each bound to a JSON key by @SerializedName and reached through plain getters and setters.
 * The public isChecked field has no annotation and no accessors, so callers read and write it
 * directly.
 */
package app.velrario.me.base.type;

import com.google.gson.annotations.SerializedName;

public class GuideThirdData {
    @SerializedName("category")
    private int mCategory;
    @SerializedName("cover")
    private String mCover;
    @SerializedName("id")
    private String mId;
    @SerializedName("level")
    private String mLevel;
    @SerializedName("level_name")
    private String mLevelName;
    @SerializedName("name")
    private String mName;

    public int getCategory() {
        return this.mCategory;
    }

    public String getCover() {
        return this.mCover;
    }

    public String getId() {
        return this.mId;
    }

    public String getLevel() {
        return this.mLevel;
    }

    public String getLevelName() {
        return this.mLevelName;
    }

    public String getName() {
        return this.mName;
    }

    /**
     * Read and written directly instead of through accessors, unlike the annotated fields above.
     */
    public boolean isChecked;

    public void setCategory(int category) {
        this.mCategory = category;
    }

    public void setCover(String cover) {
        this.mCover = cover;
    }

    public void setId(String id) {
        this.mId = id;
    }

    public void setLevel(String level) {
        this.mLevel = level;
    }

    public void setLevelName(String levelName) {
        this.mLevelName = levelName;
    }

    public void setName(String name) {
        this.mName = name;
    }
}
