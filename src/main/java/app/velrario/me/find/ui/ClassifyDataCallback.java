package app.velrario.me.find.ui;

import app.velrario.me.base.GsonCallBackHandler;
import app.velrario.me.find.type.FilterCommonBean;

class ClassifyDataCallback extends GsonCallBackHandler<FilterCommonBean> {

    private final BookClassifyActivity activity;

    ClassifyDataCallback(BookClassifyActivity activity) {
        this.activity = activity;
    }

    /**
     * Stores the next page in the cache. Null data, or a page asked for before the filter last
     * changed, stores nothing.
     */
    public void handleClassifyData(FilterCommonBean result) {
        super.onResultSuccess(result);
        if (result != null && result.getData() != null && activity.nextPageHandler == this) {
            activity.cacheNextPage(result.getData());
        }
    }

    @Override
    public void onResultSuccess(FilterCommonBean result) {
        handleClassifyData(result);
    }

    @Override
    public void onFailure(Throwable error, int errorNo, String strMsg) {
        super.onFailure(error, errorNo, strMsg);
    }
}
