package app.velrario.me.base.type;

import com.google.gson.annotations.SerializedName;

/**
 * One grade of the guide's grade wheel ({"name":"中班","value":"LEVEL3","grade":"LEVEL3",...}).
 * The name is shown; the value is sent back as the child's grade.
 */
public class GradeList {
    @SerializedName("name")
    private String mName;
    @SerializedName(value = "value", alternate = {"grade"})
    private String mValue;

    public String getName() {
        return mName;
    }

    public String getValue() {
        return mValue;
    }
}
