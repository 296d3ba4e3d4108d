package com.rentalor.appformwork.view.ptr;

import android.view.View;

/**
 * Decides whether a pull may start and does the refresh.
 */
public interface PtrHandler {
	boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header);

	void onRefreshBegin(PtrFrameLayout frame);
}
