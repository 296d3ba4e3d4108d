package com.rentalor.appformwork.core;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * Loads images from URLs into ImageViews, asynchronously and cached in memory and on disk,
 * through Universal Image Loader.
 */
public class BitmapLoader {

	private final Context mContext;

	private BitmapLoader(Context context) {
		mContext = context.getApplicationContext();
	}

	public static BitmapLoader create(Context context) {
		return new BitmapLoader(context);
	}

	/**
	 * The application normally configures the image loader itself; a default one is set up if it
	 * has not.
	 */
	static ImageLoader getImageLoader(Context context) {
		ImageLoader loader = ImageLoader.getInstance();
		if (!loader.isInited()) {
			loader.init(ImageLoaderConfiguration.createDefault(context.getApplicationContext()));
		}
		return loader;
	}

	/**
	 * Shows placeholderRes while loading, and also for an empty url or a failed load.
	 */
	public void display(ImageView imageView, String url, int placeholderRes) {
		DisplayImageOptions options = new DisplayImageOptions.Builder()
			.showImageOnLoading(placeholderRes).showImageForEmptyUri(placeholderRes)
			.showImageOnFail(placeholderRes).cacheInMemory(true).cacheOnDisk(true).build();
		getImageLoader(mContext).displayImage(url, imageView, options);
	}
}
