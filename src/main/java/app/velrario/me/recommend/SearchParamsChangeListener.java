/*
 * When the filter parameters change, hides the empty view, rewinds the fragment's own searchParams
 * to the first page and reloads behind the white loading background.
 */
package app.velrario.me.recommend;

import android.view.View;

import app.velrario.me.find.searchfilterview.OnParamsChangeListener;
import app.velrario.me.find.searchfilterview.SearchBookParams;

class SearchParamsChangeListener implements OnParamsChangeListener {

    final RecommendFragment fragment;

    SearchParamsChangeListener(RecommendFragment mFragment) {
        fragment = mFragment;
    }

    @Override
    public void onParamsChanged(SearchBookParams params) {
        fragment.emptyView.setVisibility(View.GONE);
        fragment.searchParams.resetPage();
        fragment.loadHome(false, true);
    }
}
