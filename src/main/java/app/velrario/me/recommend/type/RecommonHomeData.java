/*
 * Holds the payload of the recommendation home response: the banner, categories, child summary, a
 * list of book details with paging fields, and several int flags, all mapped from the JSON keys in
 * the annotations. It is Parcelable so that RecommonHomeBean can write it as its data.
 * writeToParcel and the Parcel constructor share one field order.
 */
package app.velrario.me.recommend.type;

import android.os.Parcel;
import android.os.Parcelable;

import app.velrario.me.common.type.AppAdBanner;
import app.velrario.me.find.type.CategoryListData;
import app.velrario.me.find.type.DetailData;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RecommonHomeData implements Parcelable {
   @SerializedName("banner")
   private AppAdBanner mBanner;
   @SerializedName("category")
   private List<CategoryListData> mCategory;
   @SerializedName("children")
   private Children mChildren;
   @SerializedName("current_page")
   private int mCurrentPage;
   @SerializedName("flag_url")
   private String mFlagUrl;
   /**
    * has_more, is_perusal and is_vip are kept as ints, not booleans, so callers compare them
    * against numbers.
    */
   @SerializedName("has_more")
   private int mHasMore;
   @SerializedName("is_perusal")
   private int mIsPerusal;
   @SerializedName("is_vip")
   private int mIsVip;
   @SerializedName("list")
   private List<DetailData> mList;
   @SerializedName("total")
   private int mTotal;

   public RecommonHomeData() {
   }

   protected RecommonHomeData(Parcel in) {
      mBanner = in.readParcelable(AppAdBanner.class.getClassLoader());
      // Categories go through writeList and readArrayList, which store each element together with
      // its class name, so they need CategoryListData's class loader. The book list instead uses
      // writeTypedList and createTypedArrayList with DetailData.CREATOR, which store no per-item
      // type.
      mCategory = in.readArrayList(CategoryListData.class.getClassLoader());
      mChildren = in.readParcelable(Children.class.getClassLoader());
      mCurrentPage = in.readInt();
      mFlagUrl = in.readString();
      mHasMore = in.readInt();
      mIsPerusal = in.readInt();
      mIsVip = in.readInt();
      // A null book list written by writeTypedList reads back as null, not as an empty list.
      mList = in.createTypedArrayList(DetailData.CREATOR);
      mTotal = in.readInt();
   }

   @Override
   public int describeContents() {
      return 0;
   }

   public AppAdBanner getBanner() {
      return mBanner;
   }

   public List<CategoryListData> getCategory() {
      return mCategory;
   }

   public Children getChildren() {
      return mChildren;
   }

   public int getCurrentPage() {
      return mCurrentPage;
   }

   public String getFlagUrl() {
      return mFlagUrl;
   }

   public int getHasMore() {
      return mHasMore;
   }

   public int getIsPerusal() {
      return mIsPerusal;
   }

   public int getIsVip() {
      return mIsVip;
   }

   public List<DetailData> getList() {
      return mList;
   }

   public int getTotal() {
      return mTotal;
   }

   public void setBanner(AppAdBanner banner) {
      mBanner = banner;
   }

   public void setCategory(List<CategoryListData> category) {
      mCategory = category;
   }

   public void setChildren(Children children) {
      mChildren = children;
   }

   public void setCurrentPage(int currentPage) {
      mCurrentPage = currentPage;
   }

   public void setFlagUrl(String flagUrl) {
      mFlagUrl = flagUrl;
   }

   public void setHasMore(int hasMore) {
      mHasMore = hasMore;
   }

   public void setIsPerusal(int isPerusal) {
      mIsPerusal = isPerusal;
   }

   public void setIsVip(int isVip) {
      mIsVip = isVip;
   }

   public void setList(List<DetailData> list) {
      mList = list;
   }

   public void setTotal(int total) {
      mTotal = total;
   }

   @Override
   public void writeToParcel(Parcel dest, int flags) {
      // This order must mirror the Parcel constructor field for field: banner, categories, child,
      // current page, flag url, the three int flags, book list and total.
      dest.writeParcelable(mBanner, 0);
      dest.writeList(mCategory);
      dest.writeParcelable(mChildren, 0);
      dest.writeInt(mCurrentPage);
      dest.writeString(mFlagUrl);
      dest.writeInt(mHasMore);
      dest.writeInt(mIsPerusal);
      dest.writeInt(mIsVip);
      dest.writeTypedList(mList);
      dest.writeInt(mTotal);
   }

   /**
    * RecommonHomeBean's readParcelable finds this CREATOR through this class's loader.
    */
   public static final Creator<RecommonHomeData> CREATOR = new Creator<RecommonHomeData>() {
      @Override
      public RecommonHomeData createFromParcel(Parcel in) {
         return new RecommonHomeData(in);
      }

      @Override
      public RecommonHomeData[] newArray(int size) {
         return new RecommonHomeData[size];
      }
   };

}
