/*
 * Gson target for a response envelope: an int result code, a message string and a
 * DetailCommentData payload under the key data. There is no parsing logic here, and a missing
 * result key leaves the int at 0.
 */
package app.velrario.me.find.type;

import com.google.gson.annotations.SerializedName;

public class BookDetailCommentData {

    @SerializedName("data") private DetailCommentData mData;
    @SerializedName("message") private String mMessage;
    @SerializedName("result") private int mResult;

    public DetailCommentData getData() {
        return mData;
    }

    public String getMessage() {
        return mMessage;
    }

    public int getResult() {
        return mResult;
    }

    public void setData(DetailCommentData data) {
        mData = data;
    }

    public void setMessage(String message) {
        mMessage = message;
    }

    public void setResult(int result) {
        mResult = result;
    }

}
