/*
 * Gson target for the same result, message and data envelope, here carrying a DetailData payload;
 * a missing result key leaves the int at 0 and a missing data key leaves the payload null.
 */
package app.velrario.me.find.type;

import com.google.gson.annotations.SerializedName;

public class BookDetailData {

    @SerializedName("data") private DetailData mData;
    @SerializedName("message") private String mMessage;
    @SerializedName("result") private int mResult;

    public DetailData getData() {
        return mData;
    }

    public String getMessage() {
        return mMessage;
    }

    public int getResult() {
        return mResult;
    }

    public void setData(DetailData data) {
        mData = data;
    }

    public void setMessage(String message) {
        mMessage = message;
    }

    public void setResult(int result) {
        mResult = result;
    }
}
