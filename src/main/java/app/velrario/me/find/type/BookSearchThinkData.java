package app.velrario.me.find.type;

import com.google.gson.a.b;

import java.util.List;

/**
 * Response wrapper whose payload is a list of SearchThinkData. mData stays null, not empty, if
 * never set, and mResult stays 0.
 */
public class BookSearchThinkData {

    @b(a = "data") private List<SearchThinkData> mData;
    @b(a = "message") private String mMessage;
    @b(a = "result") private int mResult;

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
