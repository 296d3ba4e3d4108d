/*
 * Notified by CancelCallBack after the server accepts an order cancellation.
 */
package app.velrario.me.me.adapter;

public interface OnCancelSucceededListener {
	
	/**
	 * 订单取消成功回调接口
	 */
	public void onCancelSucceeded();
}
