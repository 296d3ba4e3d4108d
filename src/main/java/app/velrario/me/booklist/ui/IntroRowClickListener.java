/*
 * A TextWatcher for PayShareActivity's share text; of its three callbacks only onTextChanged does
 * any work.
 */
package app.velrario.me.booklist.ui;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.TextView;

/**
 * Enables the share button only while the share text is not empty.
 */
class IntroRowClickListener implements TextWatcher {

	final PayShareActivity activity;
	final TextView shareButton;

	IntroRowClickListener(PayShareActivity activity, TextView shareButton) {
		this.activity = activity;
		this.shareButton = shareButton;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// TextUtils.isEmpty treats null and zero-length text alike, so deleting the last character
		// disables the button at once and typing one enables it again.
		shareButton.setEnabled(!TextUtils.isEmpty(s));
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
