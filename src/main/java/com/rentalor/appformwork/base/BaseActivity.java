/*
 * Base activity that connects each screen to application-wide services and to key-based
 * navigation. onCreate takes the shared FinalHttp and RecruitDataManager from BaseApplication and
 * registers with the event bus, and onDestroy undoes both and drops this screen's sync data. Each
 * navigation overload ends in startActivityForResultByKey, which hands UriSkipUtils this
 * activity's receiver so results return through onResultReceive.
 */
package com.rentalor.appformwork.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.rentalor.appformwork.bus.BusProvider;
import com.rentalor.appformwork.core.FinalHttp;
import com.rentalor.appformwork.provider.RecruitDataManager;

/**
 * activity基类
 */
public class BaseActivity extends MonitoredActivity implements AppContext {

	private FinalHttp mFinalHttp;

	private RecruitDataManager dataManager;

	/**
	 * Handler() binds to the looper of the thread constructing the activity, normally the main
	 * thread, so results are delivered there.
	 */
	private ResultReceiver receiver = new ActivityResultReceiver(this,
			new Handler());

	final void hideSoftKeyboard() {
		InputMethodManager inputMethodManager = (InputMethodManager) getActivity()
				.getSystemService(Activity.INPUT_METHOD_SERVICE);
		View focusedView = getActivity().getCurrentFocus();
		// 没有获得焦点的控件时无需隐藏
		if (focusedView == null)
			return;
		inputMethodManager.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
	}

	/**
	 * 得到当前Activity
	 */
	@Override
	public Activity getActivity() {
		return this;
	}

	public RecruitDataManager getDataManager() {
		return dataManager;
	}

	/**
	 * 获取http请求对象
	 */
	public FinalHttp getFinalHttp() {
		return mFinalHttp;
	}

	@SuppressWarnings("unchecked")
	public <T> T getSyncData() {
		// The caller chooses T, so a mismatched type fails with ClassCastException where the
		// result is assigned.
		return (T) ((BaseApplication) getApplication())
				.getSyncData(getThisKey());
	}

	/**
	 * 每个activity或者fragment唯一key
	 */
	public String getThisKey() {
		// The key comes from the this_key extra of the launching intent; without that extra an
		// empty key is used.
		Intent mIntent = getIntent();
		if (mIntent.getExtras() != null
				&& mIntent.getExtras().containsKey("this_key"))
			return mIntent.getExtras().getString("this_key");
		return "";
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mFinalHttp = ((BaseApplication) getApplication()).getFinalHttp();
		BusProvider.getInstance().register(this);

		dataManager = ((BaseApplication) getApplication())
				.getRecruitDataManager();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Dropping this screen's sync data here keeps the application-wide map from holding it
		// after the activity ends.
		BusProvider.getInstance().unregister(this);
		((BaseApplication) getApplication()).removeSyncData(getThisKey());
	}

	@Override
	public void onResultReceive(int requestCode, int resultCode, Bundle data) {
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void setResultForKey(int resultCode, Bundle data) {
		UriSkipUtils.setResultForKey(getIntent().getExtras(), resultCode, data);
	}

	/**
	 * 隐藏软键盘
	 */
	protected void setupHideSoftkeyboardOnTap() {
		setupHideSoftkeyboardOnTap(getWindow().getDecorView());
	}

	/**
	 * 隐藏软键盘
	 */
	protected void setupHideSoftkeyboardOnTap(View view) {
		// EditText views keep their own touch handling; every other view hides the keyboard and
		// returns false so its normal touch handling still runs.
		if (!(view instanceof EditText)) {
			view.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					hideSoftKeyboard();
					return false;
				}
			});
		}
		// Recurses through the whole view tree, so only views already attached when this runs get
		// the listener.
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View innerView = ((ViewGroup) view).getChildAt(i);
				setupHideSoftkeyboardOnTap(innerView);
			}
		}

	}

	@Override
	public void startActivityByKey(String key) {
		// -1 means no request code, the same value both receivers report when a result carries
		// none.
		startActivityForResultByKey(key, null, -1);
	}

	@Override
	public void startActivityByKey(String key, Bundle extras) {
		startActivityForResultByKey(key, extras, -1);
	}

	public void startActivityByKey(String key, Bundle extras, Object values) {
		((BaseApplication) getApplication()).putSyncData(key, values);
		startActivityForResultByKey(key, extras, -1);
	}

	@Override
	public void startActivityForResultByKey(String key, int requestCode) {
		startActivityForResultByKey(key, null, requestCode);
	}

	@Override
	public void startActivityForResultByKey(String key, Bundle extras,
			int requestCode) {
		UriSkipUtils.startActivityForResultByKey(this, key, extras, receiver,
				requestCode);
	}

}
