/*
 * Opens the child-add screen for a result when clicked, using request code 100, the same code the
 * child list uses when editing an existing child.
 */
package app.velrario.me.me.ui;

import android.view.View;

import app.velrario.me.base.IntentAction;

/** 添加孩子 */
class AddChildClickListener implements View.OnClickListener {
	final MeChildActivity activity;
	AddChildClickListener(MeChildActivity a) { activity = a; }

	@Override
	public void onClick(View v) {
		activity.startActivityForResultByKey(IntentAction.ACTION_ME_CHILD_ADD, 100);
	}
}
