/*
 * Handles the cancel-order reply for SwapBookRecordActivity: it closes the loading dialog and,
 * when EduCommonUtils reports the response as OK, reloads the list through the activity's
 * onRefresh; failures show the message in a toast.
 */
package app.velrario.me.swap.ui;

import app.velrario.me.common.utils.EduCommonUtils;

import com.rentalor.appformwork.http.AjaxCallBack;
import com.rentalor.appformwork.utils.ToastUtils;

/**
 * Story: 取消订单回调
 */

class SwapBookRecordCallBack extends AjaxCallBack {

    final SwapBookRecordActivity activity;

    SwapBookRecordCallBack(SwapBookRecordActivity activity) {
        this.activity = activity;
    }

    public void handleResponse(String response) {
        super.onSuccess(response);
        this.activity.dismissLoadDialog();
        if (EduCommonUtils.isRequestOk(this.activity, response)) {
            activity.onRefresh();
        }
    }

    public void onFailure(Throwable error, int errorCode, String message) {
        super.onFailure(error, errorCode, message);
        this.activity.dismissLoadDialog();
        ToastUtils.showMsg(activity, message);
    }

    public void onSuccess(Object result) {
        // The result is cast to String, so the request layer must deliver the raw response text.
        this.handleResponse((String)result);
    }
}
