/*
 * Pairs a key string that Gson fills from the key field with a CharSequence showKeyword.
 * showKeyword has no @SerializedName and is filled through setShowKeyword, and as a CharSequence
 * it can hold styled text as well as plain strings.
 */
package app.velrario.me.find.type;

import com.google.gson.annotations.SerializedName;

public class SearchThinkData {

    @SerializedName("key")
    private String mKey;

    private CharSequence showKeyword;

    public String getKey() {
        return mKey;
    }

    public void setKey(String key) {
        mKey = key;
    }

    public CharSequence getShowKeyword() {
        return showKeyword;
    }

    public void setShowKeyword(CharSequence showKeyword) {
        this.showKeyword = showKeyword;
    }
}
