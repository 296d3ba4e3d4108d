package com.rentalor.appformwork.http;

import com.rentalor.appformwork.base.MonitoredActivity;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpUriRequest;

/**
 * Answer of a FinalHttp request, called on the main thread. T is the response body (a String).
 * A cancelled callback gets no more calls; added to a MonitoredActivity, it is cancelled when the
 * activity is destroyed.
 */
public class AjaxCallBack<T> implements MonitoredActivity.LifeCycleListener {

	private volatile boolean mCancelled = false;

	public void onSuccess(T t) {
	}

	public void onSuccess(T t, HttpUriRequest request, HttpResponse response) {
		onSuccess(t);
	}

	public void onFailure(Throwable t, int errorNo, String strMsg) {
	}

	public void cancelTask() {
		mCancelled = true;
	}

	public boolean isCancelled() {
		return mCancelled;
	}

	@Override
	public void onActivityDestroyed(MonitoredActivity activity) {
		cancelTask();
	}
}
