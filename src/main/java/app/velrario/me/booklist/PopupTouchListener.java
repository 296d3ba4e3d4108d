/*
 * Shows the PIN keyboard again on any touch of its container. It returns false, so the touch is
 * not consumed and still reaches the view's normal handling.
 */
package app.velrario.me.booklist;

import android.view.MotionEvent;
import android.view.View;

import app.velrario.me.booklist.pin.PinEntryView;

final class PopupTouchListener implements View.OnTouchListener {

    final PinEntryView popup;

    PopupTouchListener(PinEntryView popup) {
        this.popup = popup;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        popup.show();
        return false;
    }

}
