/*
 * Image-loader callback for the banner. It makes the fragment's banner view visible only when the
 * image has finished loading, then sets the loaded bitmap on it.
 */
package app.velrario.me.recommend;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class BannerImageLoadListener extends SimpleImageLoadingListener {
   final RecommendFragment fragment;

   BannerImageLoadListener(RecommendFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
      super.onLoadingComplete(imageUri, view, loadedImage);
      fragment.bannerView.setVisibility(View.VISIBLE);
      fragment.bannerView.setImageBitmap(loadedImage);
   }
}
