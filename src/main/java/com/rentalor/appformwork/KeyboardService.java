/*
 * Hides the soft keyboard through the InputMethodManager of the activity that was passed in.
 */
package com.rentalor.appformwork;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Hides the soft keyboard of an activity's window.
 */
public class KeyboardService {

	private final Activity mActivity;

	public KeyboardService(Activity activity) {
		mActivity = activity;
	}

	public void hideKeyboard(View view) {
		InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Only the view's window token is used, so any view attached to the activity's window
		// works.
		imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}
}
