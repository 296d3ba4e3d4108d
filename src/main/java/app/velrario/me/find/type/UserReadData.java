/*
 * Gson-mapped reader entry with an avatar image URL ("avatar_pic_url") and a nickname ("nick"). It
 * is Serializable so that UserRead can write lists of it into a Parcel.
 */
package app.velrario.me.find.type;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserReadData implements Serializable {
	@SerializedName("avatar_pic_url")
	private String mAvatarPicUrl;
	@SerializedName("nick")
	private String mNick;

	public String getAvatarPicUrl() {
		return mAvatarPicUrl;
	}

	public String getNick() {
		return mNick;
	}

	public void setAvatarPicUrl(String avatarPicUrl) {
		mAvatarPicUrl = avatarPicUrl;
	}

	public void setNick(String nick) {
		mNick = nick;
	}
}
