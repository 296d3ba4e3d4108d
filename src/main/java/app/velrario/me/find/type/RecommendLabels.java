/*
 * Holds one label's color and text strings, bound by Gson from the color and text keys, and is
 * Parcelable so it can travel inside a Bundle. The two strings are written and read in the same
 * order, color then text. Because both have the same type, a mismatch in order would not fail; it
 * would swap the values.
 */
package app.velrario.me.find.type;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class RecommendLabels implements Parcelable {

    public static final Creator<RecommendLabels> CREATOR = new RecommendLabelsCreator();
    @SerializedName("color")
    private String mColor;
    @SerializedName("text")
    private String mText;

    public RecommendLabels() {
    }

    protected RecommendLabels(Parcel in) {
        mColor = in.readString();
        mText = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mColor);
        dest.writeString(mText);
    }

    public String getColor() {
        return mColor;
    }

    public String getText() {
        return mText;
    }

    public void setColor(String color) {
        mColor = color;
    }

    public void setText(String text) {
        mText = text;
    }
}
