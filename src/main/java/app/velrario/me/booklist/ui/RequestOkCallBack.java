/*
 * Handles replies to PayBookActivity requests. On success it runs the base onSuccess, dismisses
 * the loading dialog and passes the reply to EduCommonUtils.isRequestOk. On failure it dismisses
 * the dialog and shows the error text.
 */
package app.velrario.me.booklist.ui;

import app.velrario.me.common.utils.EduCommonUtils;

import com.rentalor.appformwork.http.AjaxCallBack;
import com.rentalor.appformwork.utils.ToastUtils;

class RequestOkCallBack extends AjaxCallBack{

	private final PayBookActivity activity;

	RequestOkCallBack(PayBookActivity activity){
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object arg0) {
		handleResponse((String)arg0);
	}

	@Override
	public void onFailure(Throwable arg0, int arg1, String arg2) {
		super.onFailure(arg0, arg1, arg2);
		activity.dismissLoadDialog();
		ToastUtils.showMsg(activity, arg2);
	}
	
	public void handleResponse(String resultString){
		super.onSuccess(resultString);
		activity.dismissLoadDialog();
		if(EduCommonUtils.isRequestOk(activity, resultString)){
		}
	}
	
}
