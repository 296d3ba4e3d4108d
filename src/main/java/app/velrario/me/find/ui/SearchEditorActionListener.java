/*
 * Starts a search when the keyboard's search action is pressed and the keyword box holds text.
 * Other actions and empty text start nothing.
 */
package app.velrario.me.find.ui;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * 输入法搜索键监听
 */
class SearchEditorActionListener implements TextView.OnEditorActionListener {

    private final BookSearchActivity activity;

    SearchEditorActionListener(BookSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            String keyword = activity.keywordEdit.getText().toString();
            if (!TextUtils.isEmpty(keyword)) {
                activity.searchBooks(keyword, false);
            }
        }
        // Returning false leaves the action unconsumed, so the editor's default handling still
        // runs.
        return false;
    }
}
