/*
 * Turns a tapped suggestion into a search. The suggestion's key is passed to dispatchKeyword and
 * then searched with the false flag.
 */
package app.velrario.me.find.ui;

import android.view.View;
import android.widget.AdapterView;

import app.velrario.me.find.type.SearchThinkData;

/**
 * 搜索建议点击监听
 */
class SearchThinkItemClickListener implements AdapterView.OnItemClickListener {

    private final BookSearchActivity activity;

    SearchThinkItemClickListener(BookSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The suggestion is read from suggestAdapter by the unshifted position.
        SearchThinkData selected = activity.suggestAdapter.getSuggestion(position);
        BookSearchActivity.dispatchKeyword(activity, selected.getKey());
        activity.searchBooks(selected.getKey(), false);
    }
}
