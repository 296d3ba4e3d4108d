/*
 * Envelope for a response whose data is a JSON array, mapped by Gson into a list of GuideThirdData
 * alongside the result code and message.
 */
package app.velrario.me.base.type;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GuideThirdBean {
    /**
     * data : [{"code":"LEVEL1_SPORT_AGILE_RUN","appear_time":10,"url":"/speed/images/level1/sport_agile/run.jpg","value":"跑起来","img_url":"jskdjflsd.ipg"}]
     * message : OK
     * result : 0
     */

    @SerializedName(value = "data")
    private List<GuideThirdData> mData;
    @SerializedName(value = "message")
    private String mMessage;
    @SerializedName(value = "result")
    private int mResult;

    /**
     * Returns the list Gson built, or null if the data key was absent; an empty array gives an
     * empty list.
     */
    public List<GuideThirdData> getData() {
        return mData;
    }

    public void setData(List<GuideThirdData> mData) {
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
