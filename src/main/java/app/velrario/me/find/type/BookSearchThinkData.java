/*
 * Gson target for a response whose data key holds a list of SearchThinkData entries, beside an int
 * result code and a message string; the list stays null when the key is absent rather than being
 * empty.
 */
package app.velrario.me.find.type;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BookSearchThinkData {

    @SerializedName("data") private List<SearchThinkData> mData;
    @SerializedName("message") private String mMessage;
    @SerializedName("result") private int mResult;

    public List<SearchThinkData> getData() {
        return mData;
    }

    public String getMessage() {
        return mMessage;
    }

    public int getResult() {
        return mResult;
    }

    public void setData(List<SearchThinkData> data) {
        mData = data;
    }

    public void setMessage(String message) {
        mMessage = message;
    }

    public void setResult(int result) {
        mResult = result;
    }

}
