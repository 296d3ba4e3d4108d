/*
 * Handles the server reply to a book recommendation sent from RecommendBookActivity. Both outcomes
 * close the loading dialog. An accepted reply shows a tip dialog whose RecommendFinishListener
 * finishes the activity; a failure shows the message as a toast.
 */
package app.velrario.me.me.ui;

import app.velrario.me.common.utils.EduCommonUtils;
import app.velrario.me.me.BookOrderDialogs;

import com.rentalor.appformwork.http.AjaxCallBack;
import com.rentalor.appformwork.utils.ToastUtils;

/**
 * 推荐满意书目回调
 */
class RecommendBookCallback extends AjaxCallBack {

    final RecommendBookActivity activity;
    RecommendBookCallback(RecommendBookActivity act) {
        activity = act;
    }
    /**
     * 处理推荐结果
     */
    public void handleResponse(String result) {
        super.onSuccess(result);
        activity.dismissLoadDialog();
        if (EduCommonUtils.isRequestOk(activity, result)) {
            // The activity stays open until the dialog calls back, and it is not finished here.
            BookOrderDialogs.showTipDialog(activity, new RecommendFinishListener(this));
        }
    }

    @Override
    public void onSuccess(Object t) {
        handleResponse((String) t);
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        super.onFailure(t, errorNo, strMsg);
        activity.dismissLoadDialog();
        ToastUtils.showMsg(activity, strMsg);
    }
}
