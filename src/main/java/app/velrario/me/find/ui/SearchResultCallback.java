/*
 * Handles the first page of search results. On every success it ends load-more, hides the loading
 * layout and saves the search history, then either shows the empty view or passes the data to
 * dispatchFilterData. A failure ends load-more, hides loading and shows the message in a toast,
 * but saves no history.
 */
package app.velrario.me.find.ui;

import app.velrario.me.base.GsonCallBackHandler;
import app.velrario.me.find.type.FilterCommonBean;

import com.rentalor.appformwork.utils.ToastUtils;

class SearchResultCallback extends GsonCallBackHandler<FilterCommonBean> {

    private final BookSearchActivity activity;

    SearchResultCallback(BookSearchActivity activity) {
        this.activity = activity;
    }

    public void handleSearchResult(FilterCommonBean result) {
        activity.resultList.stopLoadMore();
        activity.hideLoadingLayout();
        activity.saveHistory();
        // Only null data counts as empty here. A non-null empty list still goes to
        // dispatchFilterData.
        if (result == null || result.getData() == null) {
            activity.showEmptyView();
        } else {
            BookSearchActivity.dispatchFilterData(activity, result.getData());
        }
    }

    @Override
    public void onResultSuccess(FilterCommonBean result) {
        handleSearchResult(result);
    }

    @Override
    public void onFailure(Throwable error, int errorNo, String strMsg) {
        super.onFailure(error, errorNo, strMsg);
        activity.resultList.stopLoadMore();
        activity.hideLoadingLayout();
        ToastUtils.showMsg(activity.getActivity(), strMsg);
    }
}
