package app.velrario.me.find.type;

import com.google.gson.a.b;

/**
 * 新的图书详情数据
 */
public class BookDetailNewBean {

    /**
     * Payload of the new book detail response; it is null until set, so check it before use.
     */
    @b(a = "data") private BookDetailNewData mData;
    @b(a = "message") private String mMessage;
    @b(a = "result") private int mResult;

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
