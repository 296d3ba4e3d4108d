/*
 * Repeats a past search. The tapped history entry's book name is passed to dispatchKeyword and
 * then searched with the false flag, the same path a suggestion tap takes.
 */
package app.velrario.me.find.ui;

import android.view.View;
import android.widget.AdapterView;

import app.velrario.me.find.type.DBBookData;

/**
 * 搜索历史点击监听
 */
class SearchHistoryItemClickListener implements AdapterView.OnItemClickListener {

    private final BookSearchActivity activity;

    SearchHistoryItemClickListener(BookSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        DBBookData item = (DBBookData) activity.historyAdapter.getItem(position);
        BookSearchActivity.dispatchKeyword(activity, item.bookName);
        activity.searchBooks(item.bookName, false);
    }
}
