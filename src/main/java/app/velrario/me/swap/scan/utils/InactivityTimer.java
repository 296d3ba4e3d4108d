/*
 * Finishes the activity after five minutes without a call to onActivity, by restarting an
 * InactivityTask on each call. It also registers and unregisters a battery-change receiver,
 * tracked by a flag so a repeated call only logs a warning.
 */
package app.velrario.me.swap.scan.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Log;

public class InactivityTimer {
	static final String TAG = InactivityTimer.class.getSimpleName();
	/**
	 * Package-private so InactivityTask can finish it.
	 */
	Activity activity;
	private AsyncTask<Object, Object, Object> inactivityTask;
	private BroadcastReceiver powerStatusReceiver;
	private boolean registered;

	public InactivityTimer(Activity activity) {
		this.activity = activity;
		this.powerStatusReceiver = new PowerStatusReceiver(this);
		this.registered = false;
		onActivity();
	}

	final synchronized void cancelTask() {
		AsyncTask<Object, Object, Object> task = this.inactivityTask;
		if (task != null) {
			// Interrupting the sleeping task stops it before it finishes the activity; clearing
			// the field makes a second cancel a no-op.
			task.cancel(true);
			this.inactivityTask = null;
		}
	}

	@SuppressLint({"NewApi"})
	public synchronized void onActivity() {
		cancelTask();
		this.inactivityTask = new InactivityTask(this);
		// From API 11 the thread-pool executor runs the task in parallel rather than queued behind
		// other AsyncTasks.
		if (Build.VERSION.SDK_INT >= 11) {
			this.inactivityTask
					.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		} else {
			this.inactivityTask.execute();
		}
	}

	public synchronized void unregisterPowerReceiver() {
		cancelTask();
		if (this.registered) {
			this.activity.unregisterReceiver(this.powerStatusReceiver);
			this.registered = false;
		} else {
			Log.w(TAG, "PowerStatusReceiver was never registered?");
		}
	}

	public synchronized void registerPowerReceiver() {
		if (this.registered) {
			Log.w(TAG, "PowerStatusReceiver was already registered?");
		}else {
			this.activity.registerReceiver(
					this.powerStatusReceiver, new IntentFilter(
							"android.intent.action.BATTERY_CHANGED"));
			this.registered = true;
		}
		// Registering restarts the countdown even when the receiver was already registered.
		onActivity();
	}

	public void cancel(){
		cancelTask();
	}
}
