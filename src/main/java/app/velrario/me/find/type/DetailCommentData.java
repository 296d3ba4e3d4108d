package app.velrario.me.find.type;

import com.google.gson.a.b;

/**
 * Not Parcelable. It holds only the CommentNewest stored under the "newest" key.
 */
public class DetailCommentData {

    @b(a = "newest")
    private CommentNewest mNewest;

    public CommentNewest getNewest() {
        return mNewest;
    }

    public void setNewest(CommentNewest newest) {
        mNewest = newest;
    }
}
