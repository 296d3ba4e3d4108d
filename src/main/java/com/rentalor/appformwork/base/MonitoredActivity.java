package com.rentalor.appformwork.base;

import android.support.v4.app.FragmentActivity;

import java.util.ArrayList;

/**
 * An activity that tells its listeners when it is destroyed, so work started for it (a request)
 * can be dropped.
 */
public class MonitoredActivity extends FragmentActivity {

	private final ArrayList<LifeCycleListener> mListeners = new ArrayList<LifeCycleListener>();

	public static interface LifeCycleListener {
		public void onActivityDestroyed(MonitoredActivity activity);
	}

	public void addLifeCycleListener(LifeCycleListener listener) {
		if (!mListeners.contains(listener)) {
			mListeners.add(listener);
		}
	}

	public void removeLifeCycleListener(LifeCycleListener listener) {
		mListeners.remove(listener);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		for (LifeCycleListener listener : new ArrayList<LifeCycleListener>(mListeners)) {
			listener.onActivityDestroyed(this);
		}
		mListeners.clear();
	}
}
