/*
 * Stand-in for the Umeng analytics SDK's com.umeng.analytics.MobclickAgent (no registry serves
 * it). Nothing is recorded: both calls do nothing.
 */
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}
}
