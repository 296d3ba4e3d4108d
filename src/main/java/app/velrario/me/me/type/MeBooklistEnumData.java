/*
 * Gson target wrapping the status_list array as a list of MeBooklistEnumList. It stays null when
 * the key is absent.
 */
package app.velrario.me.me.type;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MeBooklistEnumData {
    @SerializedName("status_list")
    private List<MeBooklistEnumList> mStatusList;

    public List<MeBooklistEnumList> getStatusList() {
        return mStatusList;
    }

    public void setStatusList(List<MeBooklistEnumList> statusList) {
        mStatusList = statusList;
    }
}
