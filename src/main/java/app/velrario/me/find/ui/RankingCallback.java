/*
 * Handles the first page of ranking or new-arrival results. The loading layout is hidden on
 * success and on failure. Non-null data goes to RankingOrNewArrivalActivity.dispatchFilterData,
 * and a failure shows its message in a toast. A null result or null data shows nothing further.
 */
package app.velrario.me.find.ui;

import app.velrario.me.base.GsonCallBackHandler;
import app.velrario.me.find.type.FilterCommonBean;

import com.rentalor.appformwork.utils.ToastUtils;

class RankingCallback extends GsonCallBackHandler<FilterCommonBean> {

    private final RankingOrNewArrivalActivity activity;

    RankingCallback(RankingOrNewArrivalActivity activity) {
        this.activity = activity;
    }

    public void handleRankingResult(FilterCommonBean result) {
        super.onResultSuccess(result);
        activity.hideLoadingLayout();
        if (result != null && result.getData() != null) {
            RankingOrNewArrivalActivity.dispatchFilterData(activity, result.getData());
        }
    }

    @Override
    public void onResultSuccess(FilterCommonBean result) {
        handleRankingResult(result);
    }

    @Override
    public void onFailure(Throwable error, int errorNo, String strMsg) {
        super.onFailure(error, errorNo, strMsg);
        activity.hideLoadingLayout();
        ToastUtils.showMsg(activity, strMsg);
    }
}
