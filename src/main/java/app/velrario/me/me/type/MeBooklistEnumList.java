package app.velrario.me.me.type;

import com.google.gson.annotations.SerializedName;

/**
 * One order-status filter entry: its id (sent as the list's type) and its name.
 */
public class MeBooklistEnumList {
    @SerializedName("status_id")
    private int mStatusId;
    @SerializedName("status_name")
    private String mStatusName;

    public int getStatusId() {
        return mStatusId;
    }

    public void setStatusId(int statusId) {
        mStatusId = statusId;
    }

    public String getStatusName() {
        return mStatusName;
    }

    public void setStatusName(String statusName) {
        mStatusName = statusName;
    }
}
