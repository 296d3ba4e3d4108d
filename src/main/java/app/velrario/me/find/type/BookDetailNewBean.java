/*
 * Envelope with an int result code, a message and a BookDetailNewData payload, all filled by Gson
 * from the keys result, message and data; only the payload can also be parcelled.
 */
package app.velrario.me.find.type;

import com.google.gson.annotations.SerializedName;

/**
 * 新的图书详情数据
 */
public class BookDetailNewBean {

    @SerializedName("data") private BookDetailNewData mData;
    @SerializedName("message") private String mMessage;
    @SerializedName("result") private int mResult;

    public BookDetailNewData getData() {
        return mData;
    }

    public String getMessage() {
        return mMessage;
    }

    public int getResult() {
        return mResult;
    }

    public void setData(BookDetailNewData data) {
        mData = data;
    }

    public void setMessage(String message) {
        mMessage = message;
    }

    public void setResult(int result) {
        mResult = result;
    }
}
