/*
 * Stand-in for the Alipay SDK's com.alipay.sdk.app.PayTask (no registry serves it here). There is
 * no Alipay to pay with: pay answers at once that the payment did not happen, in the SDK's result
 * form, with resultStatus 6001 (cancelled).
 */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

	public PayTask(Activity activity) {
	}

	public String pay(String orderInfo) {
		return "resultStatus={6001};memo={用户取消};result={}";
	}
}
