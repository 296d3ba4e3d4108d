/*
 * Handles the reply to submitting an exchange order from SwapOrderActivity: on an OK response it
 * posts a FinishActivityEvent on the bus and closes the activity; failures close the loading
 * dialog and show the message in a toast.
 */
package app.velrario.me.swap.ui;

import app.velrario.me.common.event.FinishActivityEvent;
import app.velrario.me.common.utils.EduCommonUtils;

import com.rentalor.appformwork.bus.BusProvider;
import com.rentalor.appformwork.http.AjaxCallBack;
import com.rentalor.appformwork.utils.ToastUtils;

/**
 * Story: 提交换书订单
 */

class SwapOrderSubmitCallBack extends AjaxCallBack {

    final SwapOrderActivity activity;

    SwapOrderSubmitCallBack(SwapOrderActivity activity) {
        this.activity = activity;
    }

    public void onSubmitResult(String response) {
        super.onSuccess(response);
        this.activity.dismissLoadDialog();
        if (EduCommonUtils.isRequestOk(this.activity, response)) {
            // A response not judged OK leaves the activity open with only the dialog dismissed.
            BusProvider.getInstance().post(new FinishActivityEvent());
            activity.finish();
        }
    }

    public void onFailure(Throwable error, int errorCode, String message) {
        super.onFailure(error, errorCode, message);
        this.activity.dismissLoadDialog();
        ToastUtils.showMsg(activity, message);
    }

    public void onSuccess(Object result) {
        this.onSubmitResult((String)result);
    }
}
