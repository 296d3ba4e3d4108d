/*
 * Handles the response of a request started behind a loading dialog: both outcomes dismiss that
 * dialog, a response that EduCommonUtils.isRequestOk accepts makes the listener refresh with mode
 * 10, and a failure shows its message as a toast.
 */
package app.velrario.me.me;

import app.velrario.me.common.utils.EduCommonUtils;

import com.rentalor.appformwork.base.BaseTitleActvity;
import com.rentalor.appformwork.http.AjaxCallBack;
import com.rentalor.appformwork.utils.ToastUtils;

final class ActionCallback extends AjaxCallBack {
	
	final BaseTitleActvity activity;
	
	final OnRefreshListener listener;
	
	ActionCallback(BaseTitleActvity actvity,OnRefreshListener listener){
		super();
		
		this.activity = actvity;
		this.listener = listener;
	}
	
	public void handleSuccess(String t) {
		super.onSuccess(t);
		this.activity.dismissLoadDialog();
		if(EduCommonUtils.isRequestOk(this.activity, t)) {
			if(null != this.listener)
				this.listener.onRefresh2(10);
		}
	}

	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {
		super.onFailure(t, errorNo, strMsg);
		this.activity.dismissLoadDialog();
		ToastUtils.showMsg(this.activity, strMsg);
	}

	@Override
	public void onSuccess(Object t) {
		
		// The cast assumes the body arrives as a String; any other type throws ClassCastException.
		handleSuccess((String)t);
	}
}
