package com.rentalor.appformwork.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.rentalor.appformwork.base.BaseApplication;

/**
 * Screen metrics and unit conversion. Nothing initialises it: the metrics come from the system
 * resources, which know the display before any Activity exists.
 */
public class DeviceConfiger {

    /** screen width and height in px */
    public static int sWidth;
    public static int sHeight;

    static {
        DisplayMetrics metrics = getMetrics();
        sWidth = metrics.widthPixels;
        sHeight = metrics.heightPixels;
    }

    private static DisplayMetrics getMetrics() {
        return Resources.getSystem().getDisplayMetrics();
    }

    public static int dp2px(float dp) {
        return (int) (dp * getMetrics().density + 0.5f);
    }

    /**
     * The sp value (for setTextSize) that is as large as the given dp.
     */
    public static int dp2sp(float dp) {
        DisplayMetrics metrics = getMetrics();
        return (int) (dp * metrics.density / metrics.scaledDensity + 0.5f);
    }

    /**
     * The given fraction of the screen width, in px.
     */
    public static int getScreenWPcr(float fraction) {
        return (int) (sWidth * fraction);
    }

    /**
     * The application's versionName, "" when it can't be read.
     */
    public static String getVersionName() {
        Context context = BaseApplication.getInstance();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
