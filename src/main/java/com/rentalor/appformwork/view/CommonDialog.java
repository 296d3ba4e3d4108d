package com.rentalor.appformwork.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.rentalor.appformwork.R;

/**
 * Dialog with a title, a message and two buttons, cancel on the left and confirm on the right.
 * Either button closes it and tells the OnFinishInterface, with the message.
 */
public class CommonDialog extends Dialog implements View.OnClickListener {
	private final OnFinishInterface mListener;
	private final TextView mTitle;
	private final TextView mMessage;
	private final TextView mCancel;
	private final TextView mConfirm;

	public CommonDialog(Context context, OnFinishInterface listener) {
		super(context);
		mListener = listener;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.fw_common_dialog);
		mTitle = (TextView) findViewById(R.id.fw_dialog_title);
		mMessage = (TextView) findViewById(R.id.fw_dialog_message);
		mCancel = (TextView) findViewById(R.id.fw_dialog_cancel);
		mConfirm = (TextView) findViewById(R.id.fw_dialog_confirm);
		mCancel.setOnClickListener(this);
		mConfirm.setOnClickListener(this);
	}

	public void setTitle(String title) {
		mTitle.setVisibility(View.VISIBLE);
		mTitle.setText(title);
	}

	public void setTitleGone() {
		mTitle.setVisibility(View.GONE);
	}

	public void setMessage(String message) {
		mMessage.setText(message);
	}

	/** Labels of the left (cancel) and the right (confirm) button. */
	public void setBottomText(String cancelText, String confirmText) {
		mCancel.setText(cancelText);
		mConfirm.setText(confirmText);
	}

	@Override
	public void onClick(View v) {
		dismiss();
		if (v == mConfirm) {
			mListener.onConfirm(mMessage.getText().toString());
		} else {
			mListener.onCancel(mMessage.getText().toString());
		}
	}

	public interface OnFinishInterface {
		void onConfirm(String contents);

		void onCancel(String contents);
	}
}
