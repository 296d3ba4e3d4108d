/*
 * Runs when the image loader delivers the activity's banner picture. It makes the banner visible
 * and sets the bitmap; other loader events keep the base listener's behaviour.
 */
package app.velrario.me.swap;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class ShareBookImageListener extends SimpleImageLoadingListener{

	final ShareBookActivity activity;
	ShareBookImageListener(ShareBookActivity activity){
		this.activity=activity;
	}

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
    	super.onLoadingComplete(imageUri, view, loadedImage);
    	activity.bannerView.setVisibility(View.VISIBLE);
    	activity.bannerView.setImageBitmap(loadedImage);
    }

	
}
