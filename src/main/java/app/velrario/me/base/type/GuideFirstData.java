/*
 * Holds the three option lists of a guide response, mapped by Gson from ability_list,
 * content_category and grade_list. Ability and content entries share the GuideFirstCategory
 * element type, while grades use GradeList.
 */
package app.velrario.me.base.type;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GuideFirstData {
    /**
     * ability_list : [{"id":1293,"name":"有借有还","value":"有借有还","hot":0,"clickable":0}]
     * content_category : [{"id":504,"name":"历史人文","value":"历史人文","hot":0,"clickable":0}]
     * grade_list : [{"grade":"LEVEL3","type":"NEWS","name":"中班","status":1613,"alias":31}]
     */

    @SerializedName(value = "ability_list")
    private List<GuideFirstCategory> mAbilityList;
    @SerializedName(value = "content_category")
    private List<GuideFirstCategory> mContentCategory;
    @SerializedName(value = "grade_list")
    private List<GradeList> mGradeList;

    /**
     * Each list getter returns the field itself, so the result is null when the JSON omits that
     * key. Changes to the returned list also change this object.
     */
    public List<GuideFirstCategory> getAbilityList() {
        return mAbilityList;
    }

    public void setAbilityList(List<GuideFirstCategory> mAbilityList) {
        this.mAbilityList = mAbilityList;
    }

    public List<GuideFirstCategory> getContentCategory() {
        return mContentCategory;
    }

    public void setContentCategory(List<GuideFirstCategory> mContentCategory) {
        this.mContentCategory = mContentCategory;
    }

    public List<GradeList> getGradeList() {
        return mGradeList;
    }

    public void setGradeList(List<GradeList> mGradeList) {
        this.mGradeList = mGradeList;
    }
}
