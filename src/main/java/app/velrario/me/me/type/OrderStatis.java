/*
 * Four order counts, finished, waiting for payment, waiting for receipt and waiting for return,
 * read from JSON by Gson and passed between components as a Parcelable. Any count whose key is
 * missing stays 0.
 */
package app.velrario.me.me.type;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class OrderStatis implements Parcelable {
    @SerializedName("finish_orders_num")
    private int mFinishOrdersNum;
    @SerializedName("wait_pay_orders_num")
    private int mWaitPayOrdersNum;
    @SerializedName("wait_receive_orders_num")
    private int mWaitReceiveOrdersNum;
    @SerializedName("wait_return_orders_num")
    private int mWaitReturnOrdersNum;

    public static final Creator<OrderStatis> CREATOR = new Creator<OrderStatis>() {
        @Override
        public OrderStatis createFromParcel(Parcel in) {
            return new OrderStatis(in);
        }

        @Override
        public OrderStatis[] newArray(int size) {
            return new OrderStatis[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public int getFinishOrdersNum() {
        return mFinishOrdersNum;
    }

    public int getWaitPayOrdersNum() {
        return mWaitPayOrdersNum;
    }

    public int getWaitReceiveOrdersNum() {
        return mWaitReceiveOrdersNum;
    }

    public int getWaitReturnOrdersNum() {
        return mWaitReturnOrdersNum;
    }

    public void setFinishOrdersNum(int finishOrdersNum) {
        mFinishOrdersNum = finishOrdersNum;
    }

    public void setWaitPayOrdersNum(int waitPayOrdersNum) {
        mWaitPayOrdersNum = waitPayOrdersNum;
    }

    public void setWaitReceiveOrdersNum(int waitReceiveOrdersNum) {
        mWaitReceiveOrdersNum = waitReceiveOrdersNum;
    }

    public void setWaitReturnOrdersNum(int waitReturnOrdersNum) {
        mWaitReturnOrdersNum = waitReturnOrdersNum;
    }

    /**
     * Reads the four ints in the same order writeToParcel writes them. Counts of 3, 1, 0 and 2
     * come back in the same fields only because both methods use the order finished, pay, receive,
     * return.
     */
    protected OrderStatis(Parcel in) {
        mFinishOrdersNum = in.readInt();
        mWaitPayOrdersNum = in.readInt();
        mWaitReceiveOrdersNum = in.readInt();
        mWaitReturnOrdersNum = in.readInt();
    }
    public OrderStatis() {

    }


    /**
     * Any field added to the class must be written here and read in the Parcel constructor at the
     * same position.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(mFinishOrdersNum);
        parcel.writeInt(mWaitPayOrdersNum);
        parcel.writeInt(mWaitReceiveOrdersNum);
        parcel.writeInt(mWaitReturnOrdersNum);
    }
}
