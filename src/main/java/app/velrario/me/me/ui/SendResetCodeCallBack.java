/*
 * Handles the reply to a request for a password-reset code. The fragment's loading dialog is
 * closed either way. An accepted reply starts the countdown on the send button, and a network
 * failure shows the error text.
 */
package app.velrario.me.me.ui;

import app.velrario.me.common.utils.EduCommonUtils;

import com.rentalor.appformwork.http.AjaxCallBack;
import com.rentalor.appformwork.utils.ToastUtils;
import com.rentalor.appformwork.utils.VerifyNumTimeCount;

class SendResetCodeCallBack extends AjaxCallBack {
    final ResetPswPhoneFragment fragment;

    SendResetCodeCallBack(ResetPswPhoneFragment resetPswPhoneFragment) {
        this.fragment = resetPswPhoneFragment;
    }

    @Override
    public void onSuccess(Object obj) {
        String respBody = (String) obj;
        super.onSuccess(respBody);
        fragment.activity.dismissLoadDialog();
        // The countdown starts only after the server accepts the request, so a rejected send
        // leaves the button untouched.
        if (EduCommonUtils.isRequestOk(fragment.activity, respBody)) {
            // three minute countdown, ticking every second
            new VerifyNumTimeCount(fragment.sendCodeButton, 180000L, 1000L).start();
        }
    }

    @Override
    public void onFailure(Throwable throwable, int errorNo, String strMsg) {
        super.onFailure(throwable, errorNo, strMsg);
        fragment.activity.dismissLoadDialog();
        ToastUtils.showMsg(fragment.getActivity(), strMsg);
    }
}
