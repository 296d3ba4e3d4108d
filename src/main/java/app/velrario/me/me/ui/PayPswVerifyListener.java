/*
 * Forwards the password typed on the keyboard popup to the owning callback's activity, which
 * submits it.
 */
package app.velrario.me.me.ui;

import app.velrario.me.booklist.KeyboardResultListener;

/**
 * 输入密码后确定
 */
class PayPswVerifyListener implements KeyboardResultListener {
	final SetPayPswCallback owner;
	PayPswVerifyListener(SetPayPswCallback p) { owner = p; }

	@Override
	public void onResult(String msg) {
		owner.activity.submitPayPassword(msg);
	}
}
