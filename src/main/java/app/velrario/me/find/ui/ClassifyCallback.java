/*
 * Handles the first page of classify results for BookClassifyActivity. On success or failure it
 * hides the loading view and ends the list's load-more state. Non-null data then goes to
 * applyFilterData, and a failure shows its error message.
 */
package app.velrario.me.find.ui;

import app.velrario.me.base.GsonCallBackHandler;
import app.velrario.me.find.type.FilterCommonBean;

import com.rentalor.appformwork.utils.ToastUtils;

class ClassifyCallback extends GsonCallBackHandler<FilterCommonBean> {

    private final BookClassifyActivity activity;

    ClassifyCallback(BookClassifyActivity activity) {
        this.activity = activity;
    }

    public void handleClassifyResult(FilterCommonBean result) {
        // super.onResultSuccess is called first, so the base handler does its own work before the
        // screen changes.
        super.onResultSuccess(result);
        activity.hideLoading();
        activity.listView.stopLoadMore();
        if (result != null && result.getData() != null) {
            activity.applyFilterData(result.getData());
        }
    }

    @Override
    public void onResultSuccess(FilterCommonBean result) {
        handleClassifyResult(result);
    }

    @Override
    public void onFailure(Throwable error, int errorNo, String strMsg) {
        super.onFailure(error, errorNo, strMsg);
        activity.hideLoading();
        activity.listView.stopLoadMore();
        ToastUtils.showMsg(activity, strMsg);
    }
}
