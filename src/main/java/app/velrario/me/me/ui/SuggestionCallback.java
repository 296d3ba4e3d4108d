/*
 * Handles the server reply to the feedback submission from SuggestionActivity. Every reply closes
 * the loading dialog. An accepted reply shows a success toast and finishes the activity; a failure
 * shows the server message and leaves the activity open.
 */
package app.velrario.me.me.ui;

import app.velrario.me.common.utils.EduCommonUtils;

import com.rentalor.appformwork.http.AjaxCallBack;
import com.rentalor.appformwork.utils.ToastUtils;

/**
 * <h3>提交意见反馈回调类</h3>
 */
class SuggestionCallback extends AjaxCallBack {

    final SuggestionActivity activity;

    /**
     * <h3>提交意见反馈回调类</h3>
     */
    SuggestionCallback(SuggestionActivity activity) {
        this.activity = activity;
    }

    /**
     * 处理提交结果
     */
    public void handleSubmitResponse(String result) {
        // The base success handling runs before the dialog is closed and the reply is checked.
        super.onSuccess(result);
        activity.dismissLoadDialog();
        if (EduCommonUtils.isRequestOk(activity, result)) {
            ToastUtils.showMsg(activity, "提交成功");
            activity.finish();
        }
    }

    /*
     * (non-Javadoc)
     *
     * @see com.rentalor.appformwork.http.AjaxCallBack#onSuccess(java.lang.Object)
     */
    @Override
    public void onSuccess(Object t) {
        // The reply body is cast to String, so a body of any other type throws here.
        handleSubmitResponse((String) t);
    }

    /*
     * (non-Javadoc)
     *
     * @see
     * com.rentalor.appformwork.http.AjaxCallBack#onFailure(java.lang.Throwable,
     * int, java.lang.String)
     */
    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        super.onFailure(t, errorNo, strMsg);
        activity.dismissLoadDialog();
        ToastUtils.showMsg(activity, strMsg);
    }
}
