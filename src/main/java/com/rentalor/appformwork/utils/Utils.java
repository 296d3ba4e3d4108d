package com.rentalor.appformwork.utils;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/**
 * Helpers of the bitmap caches.
 */
public class Utils {

    public static int getBitmapSize(Bitmap bitmap) {
        return bitmap.getRowBytes() * bitmap.getHeight();
    }

    /**
     * Bytes held by a drawable: its bitmap's for a BitmapDrawable, else 4 bytes a pixel of its
     * intrinsic size (at least 1, so every entry counts).
     */
    public static int getDrawableSize(Drawable drawable) {
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return getBitmapSize(((BitmapDrawable) drawable).getBitmap());
        }
        return Math.max(1, drawable.getIntrinsicWidth() * drawable.getIntrinsicHeight() * 4);
    }
}
