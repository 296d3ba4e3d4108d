package app.velrario.me.find.ui;

import app.velrario.me.find.searchfilterview.OnParamsChangeListener;
import app.velrario.me.find.searchfilterview.SearchBookParams;

/**
 * 筛选变化监听
 */
class RankingFilterChangeListener implements OnParamsChangeListener {

    private final RankingOrNewArrivalActivity activity;

    RankingFilterChangeListener(RankingOrNewArrivalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onParamsChanged(SearchBookParams params) {
        activity.listView.setPullLoadEnable(false);
        activity.listView.setPullRefreshEnable(false);
        // The page resets before reloading, so changed filters start from the first page, not the
        // page reached under the old filters.
        activity.searchParams.resetPage();
        // The old filter's held page is dropped, and a next page still on its way reaches a
        // handler that is no longer current, so it is ignored.
        activity.pendingList = null;
        activity.moreCallback = new NewArrivalCallback(activity);
        RankingOrNewArrivalActivity.dispatchLoadData(activity, true);
    }
}
