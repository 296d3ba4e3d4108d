/*
 * Bottom-sheet dialog built in code: a vertical panel with one full-width button per title and a
 * cancel button below them. Builder writes the titles, the outside-touch flag and the listener
 * straight into a new sheet and shows it through the fragment manager. Titles and the flag are
 * saved to instance state and read back when the dialog is rebuilt. The listener is not saved, so
 * a recreated sheet makes no callbacks.
 */
package com.rentalor.appformwork.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * A sheet of buttons at the bottom of the screen, with a cancel button under them. A click on
 * button i reports onOtherButtonClick(sheet, i); every way of closing reports onDismiss, with
 * isCancel false only after a button click.
 */
public class ActionSheet extends DialogFragment {
	private String mCancelTitle;
	private String[] mOtherTitles;
	private boolean mCancelableOnTouchOutside;
	private ActionSheetListener mListener;
	/**
	 * Stays true until a title button is tapped. The cancel button, the back key and an outside
	 * touch all leave it true.
	 */
	private boolean mCancel = true;

	public static Builder createBuilder(Context context, FragmentManager fragmentManager) {
		return new Builder(fragmentManager);
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// On recreation the fields that Builder set are empty, so they are restored from the
		// bundle written by onSaveInstanceState.
		if (savedInstanceState != null) {
			mCancelTitle = savedInstanceState.getString("cancelTitle");
			mOtherTitles = savedInstanceState.getStringArray("otherTitles");
			mCancelableOnTouchOutside = savedInstanceState.getBoolean("cancelableOnTouchOutside");
		}
		Dialog dialog = new Dialog(getActivity());
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		LinearLayout panel = new LinearLayout(getActivity());
		panel.setOrientation(LinearLayout.VERTICAL);
		// mOtherTitles must already be set by setOtherButtonTitles or restored from the bundle.
		// Button i reports index i.
		for (int i = 0; i < mOtherTitles.length; i++) {
			final int index = i;
			addButton(panel, mOtherTitles[i]).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Cleared before dismiss, because dismiss leads to onDismiss, which reads it.
					mCancel = false;
					if (mListener != null) {
						mListener.onOtherButtonClick(ActionSheet.this, index);
					}
					dismiss();
				}
			});
		}
		addButton(panel, mCancelTitle).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only closes the sheet. mCancel stays true, so onDismiss reports a cancel.
				dismiss();
			}
		});
		dialog.setContentView(panel);
		// Comes from Builder and is false by default, so outside touches close the sheet only when
		// enabled.
		dialog.setCanceledOnTouchOutside(mCancelableOnTouchOutside);
		// Bottom gravity plus full width places the window against the screen's lower edge.
		dialog.getWindow().setGravity(Gravity.BOTTOM);
		dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		return dialog;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// These keys must match the ones read back in onCreateDialog.
		outState.putString("cancelTitle", mCancelTitle);
		outState.putStringArray("otherTitles", mOtherTitles);
		outState.putBoolean("cancelableOnTouchOutside", mCancelableOnTouchOutside);
	}

	private Button addButton(LinearLayout panel, String title) {
		Button button = new Button(getActivity());
		button.setText(title);
		panel.addView(button, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		return button;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		super.onDismiss(dialog);
		if (mListener != null) {
			// Runs for every way of closing, after the fragment's own dismissal handling.
			mListener.onDismiss(this, mCancel);
		}
	}

	public static class Builder {
		private final FragmentManager mFragmentManager;
		/**
		 * Each setter writes its field straight into this one sheet, so the setters may be called
		 * in any order before show.
		 */
		private final ActionSheet mSheet = new ActionSheet();

		Builder(FragmentManager fragmentManager) {
			mFragmentManager = fragmentManager;
		}

		public Builder setCancelButtonTitle(String title) {
			mSheet.mCancelTitle = title;
			return this;
		}

		public Builder setOtherButtonTitles(String... titles) {
			mSheet.mOtherTitles = titles;
			return this;
		}

		public Builder setCancelableOnTouchOutside(boolean cancelable) {
			mSheet.mCancelableOnTouchOutside = cancelable;
			return this;
		}

		public Builder setListener(ActionSheetListener listener) {
			mSheet.mListener = listener;
			return this;
		}

		public ActionSheet show() {
			// Adds the sheet under the tag "actionSheet" and returns it, so the caller can dismiss
			// it later.
			mSheet.show(mFragmentManager, "actionSheet");
			return mSheet;
		}
	}

	public interface ActionSheetListener {
		void onDismiss(ActionSheet actionSheet, boolean isCancel);

		void onOtherButtonClick(ActionSheet actionSheet, int index);
	}
}
