/*
 * When the search filters change, turns off pull-to-load and pull-to-refresh on the result list
 * and runs the search again through searchBooks, with an empty keyword and the true flag.
 */
package app.velrario.me.find.ui;

import app.velrario.me.find.searchfilterview.OnParamsChangeListener;
import app.velrario.me.find.searchfilterview.SearchBookParams;

/**
 * 筛选变化监听
 */
class SearchFilterChangeListener implements OnParamsChangeListener {

    private final BookSearchActivity activity;

    SearchFilterChangeListener(BookSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onParamsChanged(SearchBookParams params) {
        activity.resultList.setPullLoadEnable(false);
        activity.resultList.setPullRefreshEnable(false);
        activity.searchBooks("", true);
    }
}
