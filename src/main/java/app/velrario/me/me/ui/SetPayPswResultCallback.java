/*
 * Handles the final save of the pay password. On an OK response it shows a success toast and
 * closes the screen; otherwise the screen stays open. A failure dismisses the dialog and shows the
 * message as a toast.
 */
package app.velrario.me.me.ui;

import app.velrario.me.common.utils.EduCommonUtils;

import com.rentalor.appformwork.http.AjaxCallBack;
import com.rentalor.appformwork.utils.ToastUtils;

class SetPayPswResultCallback extends AjaxCallBack {
	final MeSetPayPswActivity activity;
	SetPayPswResultCallback(MeSetPayPswActivity a) { activity = a; }

	public void onPayPswSet(String response) {
		super.onSuccess(response);
		activity.dismissLoadDialog();

		if (EduCommonUtils.isRequestOk(activity, response)) {
			ToastUtils.showMsg(activity, "设置成功");
			activity.finish();
		}
	}

	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {
		super.onFailure(t, errorNo, strMsg);
		activity.dismissLoadDialog();
		ToastUtils.showMsg(activity, strMsg);
	}

	@Override
	public void onSuccess(Object obj) {
		onPayPswSet((String) obj);
	}
}
