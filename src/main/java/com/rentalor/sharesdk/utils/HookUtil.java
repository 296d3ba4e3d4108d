/*
 * Shows a progress dialog, then runs the job on a new thread. BackgroundJob registers itself as a
 * lifecycle listener of the activity when built. Its cleanup, which unregisters and dismisses the
 * dialog, is either posted to the handler after the job ends or run at once when the activity is
 * destroyed. Cleanup therefore runs on the handler's thread in the first case and on the destroy
 * callback's thread in the second.
 */
package com.rentalor.sharesdk.utils;

import android.app.ProgressDialog;
import android.os.Handler;

import com.rentalor.appformwork.base.MonitoredActivity;
import com.rentalor.sharesdk.core.ShareHookActivity;

public class HookUtil {

	/**
	 * Runs job on its own thread behind a progress dialog showing message. The dialog goes away
	 * through handler when the job ends, or when the activity is destroyed first.
	 */
	public static void startBackgroundJob(ShareHookActivity activity, String message, boolean cancelable,
			Runnable job, Handler handler) {
		ProgressDialog dialog = ProgressDialog.show(activity, null, message, true, cancelable);
		new Thread(new BackgroundJob(activity, job, dialog, handler)).start();
	}

	private static class BackgroundJob implements Runnable, MonitoredActivity.LifeCycleListener {

		private final MonitoredActivity activity;
		private final Runnable job;
		private final ProgressDialog dialog;
		private final Handler handler;

		private final Runnable cleanup = new Runnable() {
			@Override
			public void run() {
				activity.removeLifeCycleListener(BackgroundJob.this);
				// The dialog is dismissed only while it still has a window.
				if (dialog.getWindow() != null) {
					dialog.dismiss();
				}
			}
		};

		BackgroundJob(MonitoredActivity activity, Runnable job, ProgressDialog dialog, Handler handler) {
			this.activity = activity;
			this.job = job;
			this.dialog = dialog;
			this.handler = handler;
			// Registered before the thread starts, so a destroy during the job is always seen.
			activity.addLifeCycleListener(this);
		}

		@Override
		public void run() {
			try {
				job.run();
			} finally {
				// In finally, so the dialog is cleared even when the job throws.
				handler.post(cleanup);
			}
		}

		@Override
		public void onActivityDestroyed(MonitoredActivity activity) {
			cleanup.run();
			// Drops a cleanup already queued by a finished job so it does not run a second time.
			handler.removeCallbacks(cleanup);
		}
	}
}
