package app.velrario.me.swap.scan.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

/**
 * Stops the inactivity countdown while the device is plugged in and restarts it on battery.
 */
final class PowerStatusReceiver extends BroadcastReceiver {

	final InactivityTimer owner;

	PowerStatusReceiver(InactivityTimer owner) {
		this.owner = owner;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
			if (intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1) <= 0) {
				owner.onActivity();
			} else {
				owner.cancelTask();
			}
		}
	}
}
