/*
 * Keeps the submitButton of SuggestionActivity in step with its feedback input.
 */
package app.velrario.me.me.ui;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * Enables the submit button only while the feedback text is not empty.
 */
class SuggestionTextWatcher implements TextWatcher {
	final SuggestionActivity activity;

	SuggestionTextWatcher(SuggestionActivity a) { activity = a; }

	@Override
	public void afterTextChanged(Editable s) { }

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) { }

	@Override
	public void onTextChanged(CharSequence s, int start, int before,
			int count) {
		// Runs on every edit. TextUtils.isEmpty is true only for null or zero length, so text made
		// only of spaces still enables the button.
		activity.submitButton.setEnabled(!TextUtils.isEmpty(s.toString()));
	}
}
