/*
 * Thin wrapper that passes info-level messages straight to Android's Log.i.
 */
package com.rentalor.appformwork.utils;

import android.util.Log;

public class MLogUtil {
	public static void i(String tag, String msg) {
		Log.i(tag, msg);
	}
}
