/*
 * Stand-in for the iXinTui push SDK's com.ixintui.pushsdk.PushSdkApi (no registry serves it).
 * There is no push service: register returns and nothing more happens, so no token or message
 * ever arrives.
 */
package com.ixintui.pushsdk;

import android.content.Context;

public class PushSdkApi {

	public static void register(Context context, int appKey, String channel, String version) {
	}
}
