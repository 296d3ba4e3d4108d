/*
 * Handles the cancel-order response for the book-list detail screen. The loading dialog is
 * dismissed on success and on failure. On an OK response, the cached order is marked invalid,
 * paying and cancelling are turned off, and the action buttons are redrawn. A failure shows the
 * server message as a toast.
 */
package app.velrario.me.me.ui;

import app.velrario.me.common.utils.EduCommonUtils;

import com.rentalor.appformwork.http.AjaxCallBack;
import com.rentalor.appformwork.utils.ToastUtils;

/**
 * 取消订单回调
 */
class CancelOrderCallback extends AjaxCallBack {
    final MeBookListDetailActivity activity;

    CancelOrderCallback(MeBookListDetailActivity a) {
        super();
        activity = a;
    }

    public void onInvalidateSuccess(String response) {
        super.onSuccess(response);
        activity.dismissLoadDialog();

        if (EduCommonUtils.isRequestOk(activity, response)) {
            activity.bookCartDetail.setIsInvalid(1); // 设置订单已失效
            // A cancelled order can no longer be paid or cancelled.
            activity.bookCartDetail.setCanPay(0);
            activity.bookCartDetail.setCanCancel(0);
            activity.updateActionButtons();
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
        // The framework delivers the body as an Object, so it is cast to String and passed to
        // onInvalidateSuccess.
        onInvalidateSuccess((String) obj);
    }
}
