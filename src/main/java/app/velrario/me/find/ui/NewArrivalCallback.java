/*
 * Receives a prefetched next page for RankingOrNewArrivalActivity and passes it to
 * dispatchMoreData. Only the handler stored in moreCallback at that moment delivers data.
 * RankingFilterChangeListener puts a new instance there on each filter change. A failure adds
 * nothing to the base handling.
 */
package app.velrario.me.find.ui;

import app.velrario.me.base.GsonCallBackHandler;
import app.velrario.me.find.type.FilterCommonBean;

class NewArrivalCallback extends GsonCallBackHandler<FilterCommonBean> {

    private final RankingOrNewArrivalActivity activity;

    NewArrivalCallback(RankingOrNewArrivalActivity activity) {
        this.activity = activity;
    }

    public void handleNewArrivalResult(FilterCommonBean result) {
        super.onResultSuccess(result);
        // Null data, or a page asked for before the filter last changed, caches nothing.
        if (result != null && result.getData() != null && activity.moreCallback == this) {
            RankingOrNewArrivalActivity.dispatchMoreData(activity, result.getData());
        }
    }

    @Override
    public void onResultSuccess(FilterCommonBean result) {
        handleNewArrivalResult(result);
    }

    @Override
    public void onFailure(Throwable error, int errorNo, String strMsg) {
        super.onFailure(error, errorNo, strMsg);
    }
}
