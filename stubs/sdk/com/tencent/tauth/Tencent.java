/*
 * Stand-in for the QQ Connect SDK's com.tencent.tauth.Tencent (no registry serves that SDK).
 * It answers as a phone without QQ would: sign-in and sharing report through the listener's
 * onError that the QQ client is not installed, and no result data is ever handled.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class Tencent {

	public static Tencent createInstance(String appId, Context context) {
		return new Tencent();
	}

	public boolean isSupportSSOLogin(Activity activity) {
		return false;
	}

	public void login(Activity activity, String scope, IUiListener listener) {
		listener.onError(noClient());
	}

	public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
		listener.onError(noClient());
	}

	public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
		listener.onError(noClient());
	}

	public static boolean handleResultData(Intent data, IUiListener listener) {
		return false;
	}

	private static UiError noClient() {
		return new UiError(-6, "未安装QQ客户端");
	}
}
