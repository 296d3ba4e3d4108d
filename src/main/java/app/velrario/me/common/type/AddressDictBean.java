/*
 * Gson-mapped response wrapper that holds a result code, a message and a list of AddressDictData
 * entries.
 */
package app.velrario.me.common.type;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AddressDictBean {

    /**
     * Each SerializedName key ties a JSON property to a prefixed private field, so the Java names
     * can change without breaking parsing.
     */
    @SerializedName("result")
    private int mResult;
    @SerializedName("message")
    private String mMessage;

    @SerializedName("data")
    private List<AddressDictData> mData;

    public int getResult() {
        return mResult;
    }

    public void setResult(int result) {
        mResult = result;
    }

    public String getMessage() {
        return mMessage;
    }

    public void setMessage(String message) {
        mMessage = message;
    }

    public List<AddressDictData> getData() {
        return mData;
    }

    public void setData(List<AddressDictData> data) {
        mData = data;
    }

}
