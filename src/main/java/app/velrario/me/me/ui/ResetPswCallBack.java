/*
 * Handles the reply to the final password-reset request. The loading dialog is closed in every
 * case. An accepted reply shows a success toast and closes the find-password activity, and a
 * network failure shows the error text.
 */
package app.velrario.me.me.ui;

import app.velrario.me.common.utils.EduCommonUtils;

import com.rentalor.appformwork.http.AjaxCallBack;
import com.rentalor.appformwork.utils.ToastUtils;

class ResetPswCallBack extends AjaxCallBack {
    final FindBackPswActivity activity;

    ResetPswCallBack(FindBackPswActivity findBackPswActivity) {
        this.activity = findBackPswActivity;
    }

    @Override
    public void onSuccess(Object obj) {
        String respBody = (String) obj;
        super.onSuccess(respBody);
        activity.dismissLoadDialog();
        // A rejected reply leaves the activity open with nothing further shown here.
        if (EduCommonUtils.isRequestOk(activity, respBody)) {
            ToastUtils.showMsg(activity.getActivity(), "设置成功");
            activity.finish();
        }
    }

    @Override
    public void onFailure(Throwable throwable, int errorNo, String strMsg) {
        super.onFailure(throwable, errorNo, strMsg);
        activity.dismissLoadDialog();
        ToastUtils.showMsg(activity.getActivity(), strMsg);
    }
}
