/*
 * Retries the badge loop: when BadgeViewManager.startLoop returns false, it calls the home
 * activity's startBadgeLoop(200) for another attempt.
 */
package app.velrario.me;

import app.velrario.me.base.BadgeViewManager;

class BadgeLoopRunnable implements Runnable {
	final EducateHomeActivity activity;

	BadgeLoopRunnable(final EducateHomeActivity context) {
		this.activity = context;
	}

	@Override
	public void run() {
		if (!BadgeViewManager.startLoop())
			activity.startBadgeLoop(200);
	}
}
