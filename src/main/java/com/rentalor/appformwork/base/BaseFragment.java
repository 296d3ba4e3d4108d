/*
 * Fragment counterpart of BaseActivity: it takes the shared FinalHttp from BaseApplication when
 * attached and registers with the event bus while its view exists. Key-based navigation goes
 * through UriSkipUtils with this fragment's own result receiver, so results arrive at
 * onResultReceive, and result setting uses the hosting activity's intent extras.
 */
package com.rentalor.appformwork.base;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.support.v4.app.Fragment;
import android.view.View;

import com.rentalor.appformwork.bus.BusProvider;
import com.rentalor.appformwork.core.FinalHttp;

/**
 * Fragment 基类
 */
public class BaseFragment extends Fragment implements AppContext {

	private FinalHttp mFinalHttp;

	private ResultReceiver receiver = new FragmentResultReceiver(this,
			new Handler());

	@SuppressWarnings("unchecked")
	protected <T extends View> T findViewById(int id) {
		// Only valid while a view exists; before onCreateView returns or after onDestroyView,
		// getView() is null and this throws NullPointerException.
		return (T) getView().findViewById(id);
	}

	public FinalHttp getFinalHttp() {
		return mFinalHttp;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mFinalHttp = BaseApplication.getInstance().getFinalHttp();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Pairs with the register in onViewCreated, so bus events reach this fragment only while
		// its view exists.
		BusProvider.getInstance().unregister(this);
	}

	@Override
	public void onResultReceive(int requestCode, int resultCode,
			Bundle resultData) {

	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		BusProvider.getInstance().register(this);
	}

	@Override
	public void setResultForKey(int resultCode, Bundle data) {
		UriSkipUtils.setResultForKey(getActivity().getIntent().getExtras(),
				resultCode, data);
	}

	@Override
	public void startActivityByKey(String key) {
		startActivityForResultByKey(key, null, -1);
	}

	@Override
	public void startActivityByKey(String key, Bundle extras) {
		startActivityForResultByKey(key, extras, -1);
	}

	public void startActivityByKey(String key, Bundle extras, Object values) {
		((BaseApplication) getActivity().getApplication()).putSyncData(key,
				values);
		startActivityForResultByKey(key, extras, -1);
	}

	@Override
	public void startActivityForResultByKey(String key, int requestCode) {
		startActivityForResultByKey(key, null, requestCode);
	}

	@Override
	public void startActivityForResultByKey(String key, Bundle extras,
			int requestCode) {
		UriSkipUtils.startActivityForResultByKey(null, key, extras, receiver,
				requestCode);
	}

}
