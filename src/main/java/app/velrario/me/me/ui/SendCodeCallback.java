/*
 * Handles the reply to an SMS code request from PhoneRegisterFragment. Both outcomes close the
 * host's loading dialog. An accepted reply starts a countdown on the fragment's send button; a
 * failure shows the message.
 */
package app.velrario.me.me.ui;

import app.velrario.me.common.utils.EduCommonUtils;

import com.rentalor.appformwork.http.AjaxCallBack;
import com.rentalor.appformwork.utils.ToastUtils;
import com.rentalor.appformwork.utils.VerifyNumTimeCount;

/**
 * 发送短信验证码回调
 */
class SendCodeCallback extends AjaxCallBack {

    final PhoneRegisterFragment fragment;
    SendCodeCallback(PhoneRegisterFragment frag) {
        fragment = frag;
    }
    /**
     * 处理短信消息
     */
    public void handleSmsResponse(String result) {
        super.onSuccess(result);
        fragment.activity.dismissLoadDialog();
        if (EduCommonUtils.isRequestOk(fragment.activity, result)) {
            // 180秒倒计时，每秒更新
            VerifyNumTimeCount timer =
                    new VerifyNumTimeCount(fragment.sendCodeButton, 60 * 3 * 1000, 1000);
            timer.start();
        }
    }

    @Override
    public void onSuccess(Object t) {
        handleSmsResponse((String) t);
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        super.onFailure(t, errorNo, strMsg);
        fragment.activity.dismissLoadDialog();
        ToastUtils.showMsg(fragment.getActivity(), strMsg);
    }
}
