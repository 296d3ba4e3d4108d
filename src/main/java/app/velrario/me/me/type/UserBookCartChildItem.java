/*
 * Holds one book volume entry, filled by Gson from the listed JSON keys: book and volume ids,
 * volume name, cover URL, a checked flag, pledge, price and rent as strings, and an int rent type.
 * It is Parcelable, and the Parcel constructor reads seven strings and two ints in the exact order
 * writeToParcel writes them. A mismatch in either order or type corrupts every later field.
 */
package app.velrario.me.me.type;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class UserBookCartChildItem implements Parcelable
{
	@SerializedName("book_id")
	private String mBookId;
	@SerializedName("cover_pic_url")
	private String mCoverPicUrl;
	/**
	 * This is an int, not a boolean, so Gson expects a JSON number here; a true or false value
	 * fails to parse.
	 */
	@SerializedName("is_checked")
	private int mIsChecked;
	@SerializedName("pledge")
	private String mPledge;
	@SerializedName("price")
	private String mPrice;
	@SerializedName("rent")
	private String mRent;
	/**
	 * The JSON key rentType is camel case, unlike the snake_case keys around it, and must match
	 * the server's spelling exactly.
	 */
	@SerializedName("rentType")
	private int mRenttype;
	@SerializedName("volume_id")
	private String mVolumeId;
	@SerializedName("volume_name")
	private String mVolumeName;

	public UserBookCartChildItem()
	{

	}

	protected UserBookCartChildItem(Parcel in)
	{
		// Strings may come back null, since readString returns null where writeString wrote a
		// null.
		mBookId = in.readString();
		mCoverPicUrl = in.readString();
		mIsChecked = in.readInt();
		mPledge = in.readString();
		mPrice = in.readString();
		mRent = in.readString();
		mRenttype = in.readInt();
		mVolumeId = in.readString();
		mVolumeName = in.readString();
	}

	public static final Parcelable.Creator<UserBookCartChildItem> CREATOR = new UserBookCartChildItemCreator();

	public void setBookId(String bookId)
	{
		mBookId = bookId;
	}

	public void setCoverPicUrl(String coverPicUrl)
	{
		mCoverPicUrl = coverPicUrl;
	}

	public void setIsChecked(int isChecked)
	{
		mIsChecked = isChecked;
	}

	public void setPledge(String pledge)
	{
		mPledge = pledge;
	}

	public void setPrice(String price)
	{
		mPrice = price;
	}

	public void setRent(String rent)
	{
		mRent = rent;
	}

	public void setRenttype(int renttype)
	{
		mRenttype = renttype;
	}

	public void setVolumeId(String volumeId)
	{
		mVolumeId = volumeId;
	}

	public void setVolumeName(String volumeName)
	{
		mVolumeName = volumeName;
	}

	public String getBookId()
	{
		return mBookId;
	}

	public String getCoverPicUrl()
	{
		return mCoverPicUrl;
	}

	public int getIsChecked()
	{
		return mIsChecked;
	}

	public String getPledge()
	{
		return mPledge;
	}

	public String getPrice()
	{
		return mPrice;
	}

	public String getRent()
	{
		return mRent;
	}

	public int getRenttype()
	{
		return mRenttype;
	}

	public String getVolumeId()
	{
		return mVolumeId;
	}

	public String getVolumeName()
	{
		return mVolumeName;
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeString(mBookId);
		dest.writeString(mCoverPicUrl);
		dest.writeInt(mIsChecked);
		dest.writeString(mPledge);
		dest.writeString(mPrice);
		dest.writeString(mRent);
		dest.writeInt(mRenttype);
		dest.writeString(mVolumeId);
		dest.writeString(mVolumeName);
	}
}
