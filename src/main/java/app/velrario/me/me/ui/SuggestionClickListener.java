/*
 * Forwards a click on its bound view to SuggestionActivity.submitSuggestion, which does the
 * submitting; this listener adds no checks of its own.
 */
package app.velrario.me.me.ui;

import android.view.View;

/**
 * <h3>提交点击监听器</h3>
 */
class SuggestionClickListener implements View.OnClickListener {

    final SuggestionActivity activity;

    /**
     * <h3>提交点击监听器</h3>
     */
    SuggestionClickListener(SuggestionActivity activity) {
        this.activity = activity;
    }

    /*
     * (non-Javadoc)
     *
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View view) {
        activity.submitSuggestion();
    }
}
