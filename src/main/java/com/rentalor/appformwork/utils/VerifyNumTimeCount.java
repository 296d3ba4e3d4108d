package com.rentalor.appformwork.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.rentalor.appformwork.R;

/**
 * Countdown on a send-code button: it is disabled and shows the seconds left, then gets its text
 * back and is enabled again.
 */
public class VerifyNumTimeCount extends CountDownTimer {
	private final TextView mButton;
	private final CharSequence mText;

	public VerifyNumTimeCount(TextView button, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		mButton = button;
		mText = button.getText();
	}

	@Override
	public void onTick(long millisUntilFinished) {
		mButton.setEnabled(false);
		mButton.setText(mButton.getContext().getString(R.string.fww_countdown, (int) (millisUntilFinished / 1000)));
	}

	@Override
	public void onFinish() {
		mButton.setText(mText);
		mButton.setEnabled(true);
	}
}
