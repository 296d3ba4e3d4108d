/*
 * Shows centered toasts through one shared static Toast. Any earlier toast is cancelled first, so
 * a new message replaces the old one instead of queueing behind it. The resource-id overloads
 * resolve the string and delegate to the text overloads.
 */
package com.rentalor.appformwork.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import com.rentalor.appformwork.R;

public class ToastUtils {
	private static Toast _AppToast;

	public static void showMsg(Context context, int resId) {
		if (context != null) {
			String msg = context.getResources().getString(resId);
			showMsg(context, msg);
		}
	}

	public static void showMsg(Context context, int resId, int duration) {
		if (context != null) {
			String msg = context.getResources().getString(resId);
			showMsg(context, msg, duration);
		}
	}

	public static void showMsg(Context context, String text) {
		// Uses the short duration by default.
		showMsg(context, text, Toast.LENGTH_SHORT);
	}

	public static void showMsg(Context context, String text, int duration) {
		// Cancelled even when the new text is empty or the context is null, so such a call simply
		// clears the current message.
		if (_AppToast != null) {
			_AppToast.cancel();
		}
		if (context != null && !TextUtils.isEmpty(text))
		 {
			_AppToast = Toast.makeText(context, text, duration);
			_AppToast.setGravity(Gravity.CENTER, 0, 0);
			// A text toast has no view of its own where text toasts are drawn by the system.
			if (_AppToast.getView() != null) _AppToast.getView().setBackgroundResource(R.drawable.toast_shape_bg);
			_AppToast.show();
		}
	}
}
