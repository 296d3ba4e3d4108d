package com.rentalor.appformwork.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.rentalor.appformwork.bitmap.DrawableBitmapCache;
import com.rentalor.appformwork.bitmap.ImageCacheParams;
import com.rentalor.appformwork.utils.MaterialUtils;

/**
 * Loads one image per state (-1 = normal) and shows them as one state-list drawable: the image of
 * an ImageView, the background of any other view. Built drawables are cached by states and urls.
 */
public class DrawableBitmapLoader {

	private final Context mContext;

	private final DrawableBitmapCache mCache;

	private boolean mDestroyed;

	private DrawableBitmapLoader(Context context) {
		mContext = context.getApplicationContext();
		int memCacheSize = (int) (Runtime.getRuntime().maxMemory() / 16);
		mCache = new DrawableBitmapCache(new ImageCacheParams(memCacheSize, false));
	}

	public static DrawableBitmapLoader create(Context context) {
		return new DrawableBitmapLoader(context);
	}

	/**
	 * Nothing is shown until every url has loaded; an empty url or a failed load leaves the view
	 * as it is.
	 */
	public void display(final View view, final int[] states, final String[] urls) {
		final String key = DrawableBitmapCache.getDrawableKey(states, urls);
		Drawable cached = mCache.get(key);
		if (cached != null) {
			show(view, cached.getConstantState().newDrawable(mContext.getResources()));
			return;
		}
		for (String url : urls) {
			if (TextUtils.isEmpty(url)) {
				return;
			}
		}
		final Drawable[] drawables = new Drawable[urls.length];
		for (int i = 0; i < urls.length; i++) {
			final int index = i;
			BitmapLoader.getImageLoader(mContext).loadImage(urls[i], new SimpleImageLoadingListener() {

				@Override
				public void onLoadingComplete(String imageUri, View v, Bitmap bitmap) {
					if (bitmap == null) {
						return;
					}
					drawables[index] = new BitmapDrawable(mContext.getResources(), bitmap);
					for (Drawable drawable : drawables) {
						if (drawable == null) {
							return;
						}
					}
					if (!mDestroyed) {
						Drawable drawable = MaterialUtils.addStateDrawable(states, drawables);
						mCache.put(key, drawable);
						show(view, drawable);
					}
				}
			});
		}
	}

	@SuppressWarnings("deprecation")
	private void show(View view, Drawable drawable) {
		if (view instanceof ImageView) {
			((ImageView) view).setImageDrawable(drawable);
		} else {
			view.setBackgroundDrawable(drawable);
		}
	}

	/**
	 * Drops the cached drawables; loads still running show nothing any more.
	 */
	public void onDestroy() {
		mDestroyed = true;
		mCache.clear();
	}
}
