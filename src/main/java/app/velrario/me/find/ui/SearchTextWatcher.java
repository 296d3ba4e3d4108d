/*
 * Switches the search screen between suggestion mode and edit mode as the keyword box changes.
 * Each change clears the activity's destroyed flag. Non-empty text filters the suggestions and
 * leaves edit mode. Empty text enters edit mode, resets the filter with null and empties the
 * suggestion adapter.
 */
package app.velrario.me.find.ui;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * 搜索框文本变化监听
 */
class SearchTextWatcher implements TextWatcher {

    private final BookSearchActivity activity;

    SearchTextWatcher(BookSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }
    
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        activity.destroyed = false;
        if (!TextUtils.isEmpty(s)) {
            activity.suggestFilter.filter(s);
            BookSearchActivity.dispatchEditMode(activity, false);
        } else {
            BookSearchActivity.dispatchEditMode(activity, true);
            activity.suggestFilter.filter(null);
            activity.suggestAdapter.clear();
            activity.suggestAdapter.notifyDataSetChanged();
        }
    }
    
    @Override
    public void afterTextChanged(Editable s) {
    }
}
