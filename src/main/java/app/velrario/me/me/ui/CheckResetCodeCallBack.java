/*
 * Handles the server reply to checking a password-reset verification code. The activity's loading
 * dialog is closed on both success and failure. An accepted reply advances the activity to its
 * next step, and a network error shows the failure message as a toast.
 */
package app.velrario.me.me.ui;

import app.velrario.me.common.utils.EduCommonUtils;

import com.rentalor.appformwork.http.AjaxCallBack;
import com.rentalor.appformwork.utils.ToastUtils;

class CheckResetCodeCallBack extends AjaxCallBack {
    final ResetPswPhoneFragment fragment;

    CheckResetCodeCallBack(ResetPswPhoneFragment resetPswPhoneFragment) {
        this.fragment = resetPswPhoneFragment;
    }

    @Override
    public void onSuccess(Object obj) {
        String respBody = (String) obj;
        super.onSuccess(respBody);
        fragment.activity.dismissLoadDialog();
        // A rejected reply leaves the user on the code step.
        if (EduCommonUtils.isRequestOk(fragment.activity, respBody)) {
            fragment.activity.showStepFragment();
        }
    }

    @Override
    public void onFailure(Throwable throwable, int errorNo, String strMsg) {
        super.onFailure(throwable, errorNo, strMsg);
        fragment.activity.dismissLoadDialog();
        ToastUtils.showMsg(fragment.getActivity(), strMsg);
    }
}
