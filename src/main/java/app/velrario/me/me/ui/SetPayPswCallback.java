/*
 * Handles the first step of setting a pay password. When the verification response is OK, it opens
 * a keyboard popup anchored on the stored view. The entered password then goes through
 * PayPswVerifyListener to the activity's submitPayPassword. The loading dialog is dismissed in
 * every case.
 */
package app.velrario.me.me.ui;

import android.view.View;

import app.velrario.me.booklist.BooklistDialogHelper;
import app.velrario.me.common.utils.EduCommonUtils;

import com.rentalor.appformwork.http.AjaxCallBack;
import com.rentalor.appformwork.utils.ToastUtils;

/**
 * 校验支付密码
 */
class SetPayPswCallback extends AjaxCallBack {
	final MeSetPayPswActivity activity;
	final View view;
	SetPayPswCallback(MeSetPayPswActivity a, View v) { 
		super();
		activity = a;
		view = v;
	}

    public void onPayPswVerified(String response) {
        super.onSuccess(response);
        activity.dismissLoadDialog();

        if (EduCommonUtils.isRequestOk(activity, response)) {
            // The listener gets this callback so that it can reach the activity through it.
            BooklistDialogHelper.showKeyboardPopup(view, activity, 
            		new PayPswVerifyListener(SetPayPswCallback.this));
        }
    }

	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {
		super.onFailure(t, errorNo, strMsg);
		activity.dismissLoadDialog();
		ToastUtils.showMsg(activity.getActivity(), strMsg);
	}

	@Override
	public void onSuccess(Object obj) {
		onPayPswVerified((String) obj);
	}
}
