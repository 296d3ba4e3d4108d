/*
 * Loading dialog whose panel is built in code in onCreate: a spinner, and a hidden text on its
 * right, on a translucent black background. The text view is created in the constructor, so
 * setRightMsg and setRightGone can be called before or after the dialog is first shown.
 */
package com.rentalor.appformwork.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.rentalor.appformwork.utils.DeviceConfiger;

/**
 * Loading dialog: a spinner, with an optional message on its right.
 */
public class MyLoadingDialog extends Dialog {

	private final TextView mRightText;

	/**
	 * theme is passed straight to Dialog and styles the window around the panel.
	 */
	public MyLoadingDialog(Context context, int theme) {
		super(context, theme);
		mRightText = new TextView(context);
		mRightText.setTextColor(Color.WHITE);
		// Starts hidden, so a plain spinner shows until setRightMsg is called.
		mRightText.setVisibility(View.GONE);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout layout = new LinearLayout(getContext());
		layout.setOrientation(LinearLayout.HORIZONTAL);
		layout.setGravity(Gravity.CENTER_VERTICAL);
		int padding = DeviceConfiger.dp2px(16);
		layout.setPadding(padding, padding, padding, padding);
		// An alpha of 0xcc is about 80% opaque black, behind the white text.
		layout.setBackgroundColor(0xcc000000);
		layout.addView(new ProgressBar(getContext()));
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
			LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		// The left margin reuses the 16dp padding to space the text from the spinner.
		params.leftMargin = padding;
		layout.addView(mRightText, params);
		setContentView(layout);
		// Outside touches do not close the dialog, though the back key still can.
		setCanceledOnTouchOutside(false);
	}

	/**
	 * Also makes the text visible, so after setRightGone a new message shows again.
	 */
	public void setRightMsg(String msg) {
		mRightText.setText(msg);
		mRightText.setVisibility(View.VISIBLE);
	}

	public void setRightGone() {
		mRightText.setVisibility(View.GONE);
	}
}
