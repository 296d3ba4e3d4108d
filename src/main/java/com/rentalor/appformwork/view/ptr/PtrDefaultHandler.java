package com.rentalor.appformwork.view.ptr;

import android.view.View;

public class PtrDefaultHandler {
	/**
	 * True when the content is scrolled to its top, so a pull may start.
	 */
	public static boolean checkContentCanBePulledDown(PtrFrameLayout frame, View content, View header) {
		return !content.canScrollVertically(-1);
	}
}
