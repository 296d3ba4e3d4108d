/*
 * Consumes move events on the view it is attached to by returning true for ACTION_MOVE. Down, up
 * and other actions return false and reach the view as usual.
 */
package app.velrario.me.find.ui;

import android.view.MotionEvent;
import android.view.View;

/**
 * 触摸移动拦截器
 */
class TouchMoveBlocker implements View.OnTouchListener {

    private final BookDetailShareActivity activity;

    TouchMoveBlocker(BookDetailShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return motionEvent.getAction() == MotionEvent.ACTION_MOVE;
    }
}
