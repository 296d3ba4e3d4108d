/*
 * Opens the in-app web page for the recharge service agreement, passing a title and a URL read
 * from settings.
 */
package app.velrario.me.me.ui;

import android.os.Bundle;
import android.view.View;

import app.velrario.me.base.IntentAction;

class RechargeProtocolClickListener implements View.OnClickListener {
	final MyTreasureActivity activity;
	RechargeProtocolClickListener(MyTreasureActivity a) { activity =a; }
	
	@Override
	public void onClick(View v) {
		Bundle bundle = new Bundle();
		bundle.putString("key_title", "服务协议");
		// The URL is read at click time, so a changed setting takes effect on the next tap.
		bundle.putString("url", activity.settings.URL_RECHARGE_SERVICE.getValue());
		activity.startActivityByKey(IntentAction.ACTION_WEBVIEW_PAGE, bundle);
	}
}
