/*
 * Runs the Alipay PayTask with the given order info and posts the returned result string to the
 * activity's handler.
 */
package app.velrario.me.me.ui;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

class AlipayRunnable implements Runnable {
	final MyTreasureActivity activity;
	final String orderInfo;
	AlipayRunnable(MyTreasureActivity a, String o) { activity = a; orderInfo = o; }
	
	@Override
	public void run() {
		PayTask alipay = new PayTask(activity);
		String result = alipay.pay(orderInfo); // 调用支付接口，获取支付结果
		
		// The code what = 1 tells the handler that this message is a pay result, and obj carries
		// the raw result string.
		Message msg = new Message();
		msg.what = 1;
		msg.obj = result;
		activity.handler.sendMessage(msg);
	}
}
