package app.velrario.me.find.ui;

import app.velrario.me.base.GsonCallBackHandler;
import app.velrario.me.find.type.FilterCommonBean;

/**
 * Holds the prefetched next page of search results until the user pulls for more.
 */
class SearchFilterCallback extends GsonCallBackHandler<FilterCommonBean> {

    private final BookSearchActivity activity;

    SearchFilterCallback(BookSearchActivity activity) {
        this.activity = activity;
    }

    public void showFilterResult(FilterCommonBean result) {
        // A null result or null data, or a page asked for before the last new search, leaves the
        // held page untouched.
        if (result != null && result.getData() != null && activity.loadMoreCallback == this) {
            BookSearchActivity.dispatchMoreData(activity, result.getData());
        }
    }

    @Override
    public void onResultSuccess(FilterCommonBean result) {
        showFilterResult(result);
    }

    @Override
    public void onFailure(Throwable error, int errorNo, String strMsg) {
        super.onFailure(error, errorNo, strMsg);
        // 无需额外处理
    }
}
