package com.rentalor.appformwork.base;

import android.app.Activity;
import android.os.Bundle;

/**
 * What activities and fragments share for navigation by key and for results sent back by key.
 */
public interface AppContext {

	Activity getActivity();

	void onResultReceive(int requestCode, int resultCode, Bundle data);

	void setResultForKey(int resultCode, Bundle data);

	void startActivityByKey(String key);

	void startActivityByKey(String key, Bundle extras);

	void startActivityForResultByKey(String key, int requestCode);

	void startActivityForResultByKey(String key, Bundle extras, int requestCode);
}
