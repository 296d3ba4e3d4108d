package app.velrario.me.base.type;

import com.google.gson.annotations.SerializedName;

/**
 * One choice of the guide's second step: a content category or an ability
 * ({"id":504,"label":"历史人文","name":"历史人文","value":"历史人文","hot":0,"clickable":0}).
 */
public class GuideFirstCategory {
    @SerializedName("id")
    private int mId;
    @SerializedName(value = "label", alternate = {"name"})
    private String mLabel;

    /**
     * Toggled by the grid cell; not part of the reply.
     */
    public transient boolean isChecked;

    public int getId() {
        return mId;
    }

    public String getLabel() {
        return mLabel;
    }
}
