/*
 * The outer Gson envelope of a search response: an int result, a message string and a data object,
 * each under its own JSON key. Callers reach the hits through getData(), which is null when the
 * data key is missing or null.
 */
package app.velrario.me.find.type;

import com.google.gson.annotations.SerializedName;

public class SearchBookData {
    @SerializedName("data")
    private SearchDataContent mData;

    @SerializedName("message")
    private String mMessage;

    @SerializedName("result")
    private int mResult;

    public SearchDataContent getData() {
        return mData;
    }

    public String getMessage() {
        return mMessage;
    }

    public int getResult() {
        return mResult;
    }

    public void setData(SearchDataContent data) {
        mData = data;
    }

    public void setMessage(String message) {
        mMessage = message;
    }

    public void setResult(int result) {
        mResult = result;
    }
}
