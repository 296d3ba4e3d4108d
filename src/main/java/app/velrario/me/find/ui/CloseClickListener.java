/*
 * Closes the search screen by finishing BookSearchActivity when the close button is tapped.
 */
package app.velrario.me.find.ui;

import android.view.View;

/**
 * 关闭按钮点击监听
 */
class CloseClickListener implements View.OnClickListener {

    private final BookSearchActivity activity;

    CloseClickListener(BookSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
