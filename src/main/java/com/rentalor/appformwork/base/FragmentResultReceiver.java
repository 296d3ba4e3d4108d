/*
 * Forwards results delivered to this ResultReceiver to the owning BaseFragment, taking the request
 * code out of the result bundle.
 */
package com.rentalor.appformwork.base;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

class FragmentResultReceiver extends ResultReceiver {
	final BaseFragment fragment;

	FragmentResultReceiver(BaseFragment fragment, Handler handler) {
		super(handler);
		this.fragment = fragment;
	}

	@Override
	protected void onReceiveResult(int resultCode, Bundle resultData) {
		// A null bundle or a missing request_code entry yields -1.
		int requestCode = (resultData != null && resultData
				.containsKey("request_code")) ? resultData
				.getInt("request_code") : -1;
		this.fragment.onResultReceive(requestCode, resultCode, resultData);
	}
}
