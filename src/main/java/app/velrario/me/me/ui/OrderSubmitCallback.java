/*
 * Handles the order submit response. The loading dialog is always dismissed. When EduCommonUtils
 * accepts the response, the result dialog is shown with the activity's depositMode, and the
 * activity is passed as both its first and third argument. A failure shows the server message as a
 * toast.
 */
package app.velrario.me.me.ui;

import app.velrario.me.common.utils.EduCommonUtils;
import app.velrario.me.me.BookOrderDialogs;

import com.rentalor.appformwork.http.AjaxCallBack;
import com.rentalor.appformwork.utils.ToastUtils;

/**
 * 请求成功后弹出确认对话框
 */
class OrderSubmitCallback extends AjaxCallBack {
    final MeBookListDetailActivity activity;

    /**
     * Handles the submit response; on success the return result dialog is shown.
     */
    OrderSubmitCallback(MeBookListDetailActivity a) {
        super();
        activity = a;
    }

    public void onSubmitSuccess(String response) {
        super.onSuccess(response);
        activity.dismissLoadDialog();

        if (EduCommonUtils.isRequestOk(activity, response)) {
            // depositMode is read when the response arrives, so it must already be set at that
            // point.
            BookOrderDialogs.showResultDialog(activity, activity.depositMode, activity);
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
        onSubmitSuccess((String) obj);
    }
}
