package app.velrario.me.find.ui;

import app.velrario.me.find.searchfilterview.OnParamsChangeListener;
import app.velrario.me.find.searchfilterview.SearchBookParams;

/**
 * Reloads the classify list from its first page whenever the filter bar changes the params.
 */
class BookClassifyFilterListener implements OnParamsChangeListener {
    final BookClassifyActivity activity;

    BookClassifyFilterListener(BookClassifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onParamsChanged(SearchBookParams params) {
        // Pulling is switched off before the reload, so no page load starts on the old params
        // meanwhile.
        activity.listView.setPullLoadEnable(false);
        activity.listView.setPullRefreshEnable(false);
        activity.searchParams.resetPage();
        // The old filter's cached page is dropped, and a next page still on its way reaches a
        // handler that is no longer current, so it is ignored.
        activity.cachedBooks = null;
        activity.nextPageHandler = new ClassifyDataCallback(activity);
        activity.loadBooks(true);
    }
}
