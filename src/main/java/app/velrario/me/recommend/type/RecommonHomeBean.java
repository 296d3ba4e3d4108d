/*
 * Wraps the recommendation home response: a result code, a message and the RecommonHomeData
 * payload. Gson fills it from the data, message and result keys, and it is passed between
 * components as a Parcelable.
 */
package app.velrario.me.recommend.type;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class RecommonHomeBean implements Parcelable {
   @SerializedName("data")
   private RecommonHomeData mData;
   @SerializedName("message")
   private String mMessage;
   @SerializedName("result")
   private int mResult;

   public RecommonHomeBean() {
   }

   protected RecommonHomeBean(Parcel in) {
      // The payload is read with RecommonHomeData's class loader so that its CREATOR can be found.
      // It must stay first to match writeToParcel.
      mData = in.readParcelable(RecommonHomeData.class.getClassLoader());
      mMessage = in.readString();
      mResult = in.readInt();
   }

   @Override
   public int describeContents() {
      return 0;
   }

   public RecommonHomeData getData() {
      return mData;
   }

   public String getMessage() {
      return mMessage;
   }

   public int getResult() {
      return mResult;
   }

   public void setData(RecommonHomeData data) {
      mData = data;
   }

   public void setMessage(String message) {
      mMessage = message;
   }

   public void setResult(int result) {
      mResult = result;
   }

   @Override
   public void writeToParcel(Parcel dest, int flags) {
      // A null payload is written as a null marker and reads back as null.
      dest.writeParcelable(mData, 0);
      dest.writeString(mMessage);
      dest.writeInt(mResult);
   }

   public static final Creator<RecommonHomeBean> CREATOR = new Creator<RecommonHomeBean>() {
      @Override
      public RecommonHomeBean createFromParcel(Parcel in) {
         return new RecommonHomeBean(in);
      }

      @Override
      public RecommonHomeBean[] newArray(int size) {
         return new RecommonHomeBean[size];
      }
   };

}
