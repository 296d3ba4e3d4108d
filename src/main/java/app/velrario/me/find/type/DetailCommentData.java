/*
 * Wraps the single comment object that Gson maps from the JSON key "newest".
 */
package app.velrario.me.find.type;

import com.google.gson.annotations.SerializedName;

public class DetailCommentData {

    @SerializedName("newest")
    private CommentNewest mNewest;

    public CommentNewest getNewest() {
        return mNewest;
    }

    public void setNewest(CommentNewest newest) {
        mNewest = newest;
    }
}
