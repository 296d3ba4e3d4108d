/*
 * Maps the detail response's "order" key onto one UserBookCartList, the same record type the order
 * list uses.
 */
package app.velrario.me.me.type;

import com.google.gson.annotations.SerializedName;

public class UserOrderDeatailData {

    @SerializedName("order")
    private UserBookCartList mData;

    public UserBookCartList getData() {
        return mData;
    }

    public void setData(UserBookCartList data) {
        mData = data;
    }
}
