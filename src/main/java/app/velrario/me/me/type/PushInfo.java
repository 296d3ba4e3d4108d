/*
 * Carries one integer push setting, read by Gson from the JSON key enable_push and passed between
 * Android components as a Parcelable by writing and reading back a single int.
 */
package app.velrario.me.me.type;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PushInfo implements Parcelable
{
	@SerializedName("enable_push")
	private int mEnablePush;

	public PushInfo()
	{

	}

	protected PushInfo(Parcel in)
	{
		mEnablePush = in.readInt();
	}

	public static final Parcelable.Creator<PushInfo> CREATOR = new PushInfoCreator();

	public void setEnablePush(int enablePush)
	{
		mEnablePush = enablePush;
	}

	public int getEnablePush()
	{
		return mEnablePush;
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeInt(mEnablePush);
	}
}
