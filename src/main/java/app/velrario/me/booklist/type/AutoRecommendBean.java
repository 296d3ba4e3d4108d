/*
 * Gson-mapped response envelope holding a numeric result code, a message and a data array
 * deserialized into a list of DetailData items. Gson fills the fields through the SerializedName
 * keys, so renaming a field does not affect parsing, but changing a key string does.
 */
package app.velrario.me.booklist.type;

import app.velrario.me.find.type.DetailData;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AutoRecommendBean {

    @SerializedName("result")
    private int mResult;
    @SerializedName("message")
    private String mMessage;
    @SerializedName("data")
    private List<DetailData> mList;

    public int getResult() {
        return mResult;
    }

    public void setResult(int result) {
        this.mResult = result;
    }

    public String getMessage() {
        return mMessage;
    }

    public void setMessage(String message) {
        this.mMessage = message;
    }

    public List<DetailData> getList() {
        return mList;
    }

    public void setList(List<DetailData> list) {
        this.mList = list;
    }
}
