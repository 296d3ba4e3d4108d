/*
 * Envelope for the guide response: a result code, a message and a GuideFirstData payload, filled
 * by Gson from the "result", "message" and "data" keys. Unlike AppBasicBean, it is not Parcelable.
 */
package app.velrario.me.base.type;

import com.google.gson.annotations.SerializedName;

public class GuideFirstDataBean {
    /**
     * data : {"ability_list":[{"id":1293,"name":"有借有还","value":"有借有还","hot":0,"clickable":0}],"content_category":[{"id":504,"name":"历史人文","value":"历史人文","hot":0,"clickable":0}],"grade_list":[{"grade":"LEVEL3","type":"NEWS","name":"中班","status":1613,"alias":31}]}
     * message : OK
     * result : 0
     */

    @SerializedName(value = "data")
    private GuideFirstData mData;
    @SerializedName(value = "message")
    private String mMessage;
    @SerializedName(value = "result")
    private int mResult;

    /**
     * Null when the response carries no "data" key, so callers must check for null before reaching
     * the lists.
     */
    public GuideFirstData getData() {
        return mData;
    }

    public void setData(GuideFirstData mData) {
        this.mData = mData;
    }

    public String getMessage() {
        return mMessage;
    }

    public void setMessage(String mMessage) {
        this.mMessage = mMessage;
    }

    public int getResult() {
        return mResult;
    }

    public void setResult(int mResult) {
        this.mResult = mResult;
    }
}
