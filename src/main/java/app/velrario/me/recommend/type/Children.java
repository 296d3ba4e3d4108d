/*
 * Holds one child's profile and reading stats, filled by Gson from the JSON keys in the
 * annotations and passed between Android components as a Parcelable. A Parcel has no field names,
 * so writeToParcel and the Parcel constructor must handle the nine fields in the same order and
 * with the same types. CREATOR rebuilds instances through that constructor.
 */
package app.velrario.me.recommend.type;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Children implements Parcelable {
   @SerializedName("avatarPicUrl")
   private String mAvatarpicurl;
   @SerializedName("childCode")
   private String mChildcode;
   @SerializedName("childId")
   private String mChildid;
   @SerializedName("nick")
   private String mNick;
   /**
    * readCount is the only numeric field; recommentCount is held as a String even though it is a
    * count.
    */
   @SerializedName("readCount")
   private int mReadcount;
   @SerializedName("ico")
   private String mIco;
   @SerializedName("recommendation")
   private String mRecommendation;
   @SerializedName("recommentCount")
   private String mRecommentcount;
   @SerializedName("surpass")
   private String mSurpass;

   /**
    * No-argument constructor for building an instance by hand; Gson uses it, when present, to
    * create instances before filling the fields.
    */
   public Children() {
   }

   /**
    * Reads the fields in the exact order writeToParcel writes them. A null string that was written
    * comes back as null.
    */
   protected Children(Parcel in) {
      mAvatarpicurl = in.readString();
      mChildcode = in.readString();
      mChildid = in.readString();
      mNick = in.readString();
      mReadcount = in.readInt();
      mIco = in.readString();
      mRecommendation = in.readString();
      mRecommentcount = in.readString();
      mSurpass = in.readString();
   }

   /**
    * Returns 0 because no field holds a file descriptor.
    */
   @Override
   public int describeContents() {
      return 0;
   }

   public String getAvatarpicurl() {
      return mAvatarpicurl;
   }

   public String getChildcode() {
      return mChildcode;
   }

   public String getChildid() {
      return mChildid;
   }

   public String getIco() {
      return mIco;
   }

   public String getNick() {
      return mNick;
   }

   public int getReadcount() {
      return mReadcount;
   }

   public String getRecommendation() {
      return mRecommendation;
   }

   public String getRecommentcount() {
      return mRecommentcount;
   }

   public String getSurpass() {
      return mSurpass;
   }

   public void setAvatarpicurl(String avatarpicurl) {
      mAvatarpicurl = avatarpicurl;
   }

   public void setChildcode(String childcode) {
      mChildcode = childcode;
   }

   public void setChildid(String childid) {
      mChildid = childid;
   }

   public void setIco(String ico) {
      mIco = ico;
   }

   public void setNick(String nick) {
      mNick = nick;
   }

   public void setReadcount(int readcount) {
      mReadcount = readcount;
   }

   public void setRecommendation(String recommendation) {
      mRecommendation = recommendation;
   }

   public void setRecommentcount(String recommentcount) {
      mRecommentcount = recommentcount;
   }

   public void setSurpass(String surpass) {
      mSurpass = surpass;
   }

   @Override
   public void writeToParcel(Parcel dest, int flags) {
      dest.writeString(mAvatarpicurl);
      dest.writeString(mChildcode);
      dest.writeString(mChildid);
      dest.writeString(mNick);
      // This writeInt matches the readInt in the Parcel constructor. Moving it or changing its
      // type on either side shifts every field read after it.
      dest.writeInt(mReadcount);
      dest.writeString(mIco);
      dest.writeString(mRecommendation);
      dest.writeString(mRecommentcount);
      dest.writeString(mSurpass);
   }

   /**
    * newArray lets the platform create typed arrays when an array or list of Children is read from
    * a Parcel.
    */
   public static final Creator<Children> CREATOR = new Creator<Children>() {
      @Override
      public Children createFromParcel(Parcel in) {
         return new Children(in);
      }

      @Override
      public Children[] newArray(int size) {
         return new Children[size];
      }
   };
}
