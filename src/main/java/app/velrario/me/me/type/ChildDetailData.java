/*
 * Middle layer of the envelope; its child key holds the ChildDetail, or null if absent.
 */
package app.velrario.me.me.type;

import com.google.gson.annotations.SerializedName;

public class ChildDetailData {
    @SerializedName("child")
    private ChildDetail mChild;

    public ChildDetail getChild() {
        return mChild;
    }

    public void setChild(ChildDetail child) {
        mChild = child;
    }
}
