/*
 * Starts the recharge flow through the activity's submitRecharge on click.
 */
package app.velrario.me.me.ui;

import android.view.View;

class TreasureClickListener implements View.OnClickListener {
	final MyTreasureActivity activity;
	TreasureClickListener(MyTreasureActivity a) { activity = a; }

	@Override
	public void onClick(View v) {
		activity.submitRecharge();
	}
}
