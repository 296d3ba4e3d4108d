/*
 * Callback for the guide's final submit request, bound to a GuideThirdStepFragment. The field
 * named activity holds that fragment, and activity.activity is the fragment's host activity. On
 * success it closes the loading dialog and goes to the home page only if EduCommonUtils accepts
 * the response string. On failure it closes the dialog and shows the error message.
 */
package app.velrario.me;

import app.velrario.me.common.utils.EduCommonUtils;

import com.rentalor.appformwork.http.AjaxCallBack;
import com.rentalor.appformwork.utils.ToastUtils;

/**
 * 引导页提交按钮回调
 */
class GuideSubmitCallBack extends AjaxCallBack<String> {
    final GuideThirdStepFragment activity;

    // 引导页提交按钮回调
    GuideSubmitCallBack(GuideThirdStepFragment sf) {
        super();
        this.activity = sf;
    }

    @Override
    public void onSuccess(String t) {
        handleSuccess(t);
    }

    public void handleSuccess(String t) {
        super.onSuccess(t);
        // The dialog is closed before the check, so it also closes when the response is rejected
        // and the user stays on the page.
        activity.activity.dismissLoadDialog();
        if (EduCommonUtils.isRequestOk(activity.activity, t)) {
            activity.activity.gotoHomePage();
        }
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        super.onFailure(t, errorNo, strMsg);
        activity.activity.dismissLoadDialog();
        ToastUtils.showMsg(activity.activity, strMsg);
    }
}
