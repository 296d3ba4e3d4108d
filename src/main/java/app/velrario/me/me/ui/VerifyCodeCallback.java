/*
 * Handles the send-verification-code response. On an OK response it starts a countdown on the
 * activity's send-code button. A failure dismisses the dialog and shows the message as a toast.
 */
package app.velrario.me.me.ui;

import app.velrario.me.common.utils.EduCommonUtils;

import com.rentalor.appformwork.http.AjaxCallBack;
import com.rentalor.appformwork.utils.ToastUtils;
import com.rentalor.appformwork.utils.VerifyNumTimeCount;

class VerifyCodeCallback extends AjaxCallBack {
    final MeSetPayPswActivity activity;
    VerifyCodeCallback(MeSetPayPswActivity a) { activity = a; }

    public void onVerifyCodeSent(String response) {
        super.onSuccess(response);
        activity.dismissLoadDialog();

        if (EduCommonUtils.isRequestOk(activity, response)) {
            // 60 * 3 * 1000 is 180000 ms, which is three minutes. With a tick every 1000 ms, the
            // countdown runs for 180 ticks.
            VerifyNumTimeCount timeCount = new VerifyNumTimeCount(
                    activity.sendCodeButton, 60 * 3 * 1000, 1000);
            timeCount.start();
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
        onVerifyCodeSent((String) obj);
    }
}
