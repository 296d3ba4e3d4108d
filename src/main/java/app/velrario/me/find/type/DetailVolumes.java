/*
 * Describes one volume as Gson maps it from JSON. Unlike DetailData, id, index, pledge and price
 * are ints here, and rental is a double mapped from the key "rental". It is a plain Gson holder
 * with no Parcelable support.
 */
package app.velrario.me.find.type;

import com.google.gson.annotations.SerializedName;

public class DetailVolumes {

    @SerializedName("id")
    private int mId;
    @SerializedName("index")
    private int mIndex;
    @SerializedName("name")
    private String mName;
    @SerializedName("pledge")
    private int mPledge;
    @SerializedName("price")
    private int mPrice;
    /**
     * The only fractional value in this class; pledge and price are whole numbers.
     */
    @SerializedName("rental")
    private double mRental;

    public int getId() {
        return mId;
    }

    public void setId(int id) {
        mId = id;
    }

    public int getIndex() {
        return mIndex;
    }

    public void setIndex(int index) {
        mIndex = index;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public int getPledge() {
        return mPledge;
    }

    public void setPledge(int pledge) {
        mPledge = pledge;
    }

    public int getPrice() {
        return mPrice;
    }

    public void setPrice(int price) {
        mPrice = price;
    }

    public double getRental() {
        return mRental;
    }

    public void setRental(double rental) {
        mRental = rental;
    }
}
