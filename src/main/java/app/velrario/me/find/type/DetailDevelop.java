/*
 * Holds one colored text entry that Gson fills from the keys "color" and "text". It is Parcelable
 * so DetailData can carry a typed list of these entries.
 */
package app.velrario.me.find.type;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class DetailDevelop implements Parcelable{

    @SerializedName("color")
    private String mColor;
    @SerializedName("text")
    private String mText;

    public DetailDevelop() {
    }

    public String getColor() {
        return mColor;
    }

    public void setColor(String color) {
        mColor = color;
    }

    public String getText() {
        return mText;
    }

    public void setText(String text) {
        mText = text;
    }

    /**
     * Reads color then text, the same order writeToParcel uses. Swapping either side would
     * exchange the two values.
     */
    protected DetailDevelop(Parcel in) {
        mColor = in.readString();
        mText = in.readString();
    }

    /**
     * DetailData passes this creator to createTypedArrayList to rebuild its develop list.
     */
    public static final Creator<DetailDevelop> CREATOR = new Creator<DetailDevelop>() {
        @Override
        public DetailDevelop createFromParcel(Parcel in) {
            return new DetailDevelop(in);
        }

        @Override
        public DetailDevelop[] newArray(int size) {
            return new DetailDevelop[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mColor);
        dest.writeString(mText);
    }
}
