/*
 * Receives the cancel-order response started by OrderAdapter.cancelOrder and dismisses the loading
 * dialog it showed in both outcomes; an accepted response notifies the adapter's cancel callback
 * if one is set, and a failure toasts its message.
 */
package app.velrario.me.me.adapter;

import app.velrario.me.common.utils.EduCommonUtils;

import com.rentalor.appformwork.http.AjaxCallBack;
import com.rentalor.appformwork.utils.ToastUtils;

class CancelCallBack extends AjaxCallBack{

	final OrderAdapter adapter;
	
	CancelCallBack(OrderAdapter adapter){
		super();
		
		this.adapter = adapter;
	}
	
	public void handleSuccess(String t) {
		super.onSuccess(t);
		this.adapter.activity.dismissLoadDialog();
		if(EduCommonUtils.isRequestOk(this.adapter.activity, t)){
			if(null != this.adapter.callback)
				this.adapter.callback.onCancelSucceeded();
		}
	}

	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {
		super.onFailure(t, errorNo, strMsg);
		this.adapter.activity.dismissLoadDialog();
		ToastUtils.showMsg(this.adapter.activity,strMsg);
	}

	@Override
	public void onSuccess(Object t) {
		
		// The body must be a String, or the cast throws.
		handleSuccess((String)t);
	}
}
