/*
 * Holds the title, content and url that Gson reads from JSON, and carries them between Android
 * components as a Parcelable. CREATOR and the parcel constructor rebuild an instance from the
 * three strings that writeToParcel writes.
 */
package app.velrario.me.me.type;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Texts and link for recommending the app to friends, under "share_friends".
 */
public class ShareFriends implements Parcelable {
    @SerializedName("title")
    private String mTitle;
    @SerializedName("content")
    private String mContent;
    @SerializedName("url")
    private String mUrl;

    public ShareFriends() {
    }

    /**
     * Reads the three strings in the same order writeToParcel writes them; changing one order
     * without the other would swap the fields.
     */
    protected ShareFriends(Parcel in) {
        mTitle = in.readString();
        mContent = in.readString();
        mUrl = in.readString();
    }

    public static final Creator<ShareFriends> CREATOR = new Creator<ShareFriends>() {
        @Override
        public ShareFriends createFromParcel(Parcel in) {
            return new ShareFriends(in);
        }

        @Override
        public ShareFriends[] newArray(int size) {
            return new ShareFriends[size];
        }
    };

    public String getTitle() {
        return mTitle;
    }

    public String getContent() {
        return mContent;
    }

    public String getUrl() {
        return mUrl;
    }

    /**
     * Zero, since no file descriptors are written to the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(mTitle);
        parcel.writeString(mContent);
        parcel.writeString(mUrl);
    }
}
