/*
 * Holds the QQ SDK instance shared by the QQ targets and implements sign-in through Tencent.login.
 * Each action has its own ResultListener, which turns the SDK's complete, error and cancel
 * callbacks into notifyComplete, notifyError and notifyCancel tagged with that action. Sign-in
 * answers come back through onActivityResult under request code 11101 and are routed to the login
 * listener; subclasses supply doShare and route their own request codes after calling this one.
 * isValid is always true here.
 */
package com.rentalor.sharesdk.qq;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.rentalor.sharesdk.core.Config;
import com.rentalor.sharesdk.core.Platform;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

/**
 * What the QQ targets share: the QQ SDK, sign-in through QQ, and the listener that reports a share.
 */
public abstract class QQCorePlatform extends Platform {

	protected Activity mActivity;

	protected Tencent mTencent;

	/**
	 * Kept separate from the login listener so each callback knows which action it reports.
	 */
	protected IUiListener shareListener = new ResultListener(Config.ACTION_SHARE);

	private IUiListener loginListener = new ResultListener(Config.ACTION_AUTH);

	public QQCorePlatform(Activity activity) {
		super(activity);
		mActivity = activity;
		// Created with the application context, so the SDK instance does not hold the activity.
		mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", activity.getApplicationContext());
	}

	@Override
	protected void doAuthorize() {
		mTencent.login(mActivity, "all", loginListener);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 登录结果的请求码
		if (requestCode == 11101) {
			// Only the login code is handled here; a subclass checks its share code after calling
			// super.
			Tencent.handleResultData(data, loginListener);
		}
	}

	@Override
	public boolean isClientValid() {
		// Client validity is the SDK's check on whether single sign-on through the QQ client is
		// supported.
		return mTencent.isSupportSSOLogin(mActivity);
	}

	@Override
	public boolean isValid() {
		return true;
	}

	@Override
	public void release() {
	}

	/**
	 * A granted sign-in is handed on as "access_token", "openid" and "expires_in".
	 */
	private class ResultListener implements IUiListener {

		private final int action;

		ResultListener(int action) {
			this.action = action;
		}

		@Override
		public void onComplete(Object response) {
			Bundle result = null;
			if (action == Config.ACTION_AUTH) {
				// A sign-in answer is read as a JSONObject; optString yields "" for a missing key,
				// so the bundle always has all three keys, with expires_in kept as a string.
				JSONObject json = (JSONObject) response;
				result = new Bundle();
				result.putString("access_token", json.optString("access_token"));
				result.putString("openid", json.optString("openid"));
				result.putString("expires_in", json.optString("expires_in"));
			}
			// Share completions carry a null result.
			notifyComplete(action, result);
		}

		@Override
		public void onError(UiError e) {
			// The SDK's error text becomes the exception's message.
			notifyError(action, new RuntimeException(e.errorMessage));
		}

		@Override
		public void onCancel() {
			notifyCancel(action);
		}
	}
}
