/*
 * Forwards the confirm click to the activity's submitPasswordChange.
 */
package app.velrario.me.me.ui;

import android.view.View;

class SetLoginPswClickListener implements View.OnClickListener {
	final MeSetLoginPswActivity activity;
	SetLoginPswClickListener(MeSetLoginPswActivity a) { activity = a; }

	@Override
	public void onClick(View v) {
		activity.submitPasswordChange();
	}
}
