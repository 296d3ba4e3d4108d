/*
 * Runs when the image loader delivers the fragment's banner picture. It makes the banner visible
 * and sets the bitmap; other loader events keep the base listener's behaviour.
 */
package app.velrario.me.swap;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class SwapBookImageListener extends SimpleImageLoadingListener{

	final SwapBookFragment fragment;
	SwapBookImageListener(SwapBookFragment fragment){
		this.fragment=fragment;
	}

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
    	super.onLoadingComplete(imageUri, view, loadedImage);
    	//加载成功
    	fragment.bannerView.setVisibility(View.VISIBLE);
    	fragment.bannerView.setImageBitmap(loadedImage);
    }

}
