/*
 * Handles the change-login-password response. On an OK response it shows a success toast, posts a
 * FinishActivityEvent, logs the user out, opens the login screen and finishes this screen. A
 * failure dismisses the dialog and shows the message as a toast.
 */
package app.velrario.me.me.ui;

import app.velrario.me.base.IntentAction;
import app.velrario.me.common.event.FinishActivityEvent;
import app.velrario.me.common.utils.EduCommonUtils;

import com.rentalor.appformwork.bus.BusProvider;
import com.rentalor.appformwork.http.AjaxCallBack;
import com.rentalor.appformwork.utils.ToastUtils;

/**
 * 修改密码回调
 */
class SetLoginPswCallback extends AjaxCallBack {
    final MeSetLoginPswActivity activity;
    SetLoginPswCallback(MeSetLoginPswActivity a) {
        super();
        activity = a;
    }

    public void onPswChangeSuccess(String response) {
        super.onSuccess(response);
        activity.dismissLoadDialog();

        if (EduCommonUtils.isRequestOk(activity, response)) {
            ToastUtils.showMsg(activity, "修改成功");
            // The event is posted before the stored login is cleared and before the login screen
            // is started.
            BusProvider.getInstance().post(new FinishActivityEvent());
            // Clearing the stored login makes the user sign in again with the new password.
            activity.settings.loginoutUser();
            activity.startActivityByKey(IntentAction.ACTION_LOGIN);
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
        onPswChangeSuccess((String) obj);
    }
}
