package app.velrario.me.find.ui;

import app.velrario.me.base.GsonCallBackHandler;
import app.velrario.me.find.type.FilterCommonBean;

/**
 * Applies filter data to the search screen.
 */
class SearchFilterCallback extends GsonCallBackHandler {

    private final BookSearchActivity activity;

    SearchFilterCallback(BookSearchActivity activity) {
        this.activity = activity;
    }

    public void showFilterResult(FilterCommonBean result) {
        // A null result or null data leaves the current filter untouched.
        if (result != null && result.getData() != null) {
            activity.applyFilterData(result.getData());
        }
    }

    @Override
    public void onResultSuccess(Object arg1) {
        showFilterResult((FilterCommonBean) arg1);
    }

    @Override
    public void onFailure(Throwable error, int errorNo, String strMsg) {
        super.onFailure(error, errorNo, strMsg);
        // 无需额外处理
    }
}
