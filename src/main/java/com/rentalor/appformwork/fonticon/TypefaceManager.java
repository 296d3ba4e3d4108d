/*
 * Each enum constant holds one icon font's asset path and loads its Typeface on the first
 * getTypeface call, then returns the cached one.
 */
package com.rentalor.appformwork.fonticon;

import android.content.Context;
import android.graphics.Typeface;

/**
 * The icon fonts, loaded once each from the assets.
 */
public class TypefaceManager {

    public enum IconicTypeface {

        ICOMOON("fonts/icomoon.ttf"),

        ICOMOON_LIBRARY("fonts/icomoon_library.ttf");

        private final String mAssetPath;

        private Typeface mTypeface;

        IconicTypeface(String assetPath) {
            mAssetPath = assetPath;
        }

        /**
         * synchronized so concurrent first calls load the font once; the application context keeps
         * the cached font from holding an activity.
         */
        public synchronized Typeface getTypeface(Context context) {
            if (mTypeface == null) {
                mTypeface = Typeface.createFromAsset(context.getApplicationContext().getAssets(), mAssetPath);
            }
            return mTypeface;
        }
    }
}
