/*
 * Sends the current text of the keyword box to BookSearchActivity.dispatchApplyForSale when the
 * button is tapped. The text is passed even when it is empty.
 */
package app.velrario.me.find.ui;

import android.view.View;

/**
 * 申请按钮点击监听
 */
class SearchButtonClickListener implements View.OnClickListener {

    private final BookSearchActivity activity;

    SearchButtonClickListener(BookSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        BookSearchActivity.dispatchApplyForSale(activity, activity.keywordEdit.getText().toString());
    }
}
