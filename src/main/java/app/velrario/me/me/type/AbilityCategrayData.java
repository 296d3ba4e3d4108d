package app.velrario.me.me.type;

import com.google.gson.annotations.SerializedName;

/**
 * One ability of categoryList type 2. The id is text: it is compared with a child's
 * capability_code and joined into capability_ids.
 */
public class AbilityCategrayData {
    @SerializedName("id")
    private String mId;
    @SerializedName("label")
    private String mLabel;

    public String getId() {
        return mId;
    }

    public String getLabel() {
        return mLabel;
    }
}
