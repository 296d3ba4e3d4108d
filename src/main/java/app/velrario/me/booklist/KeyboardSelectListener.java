/*
 * Passes entries from PinEntryView to the caller's result listener: it hides the keyboard, hands
 * on the code and then closes the shared popup window. With no result listener, the keyboard is
 * hidden but the window stays open.
 */
package app.velrario.me.booklist;

import app.velrario.me.booklist.pin.PinEntryView;
import app.velrario.me.booklist.pin.PinListener;

final class KeyboardSelectListener implements PinListener {
    final PinEntryView popup;
    final KeyboardResultListener resultListener;

    KeyboardSelectListener(PinEntryView pinEntry, KeyboardResultListener listener) {
        this.popup = pinEntry;
        this.resultListener = listener;
    }

    @Override
    public void onPinEntered(String code) {
        popup.hide();
        if (resultListener != null) {
            resultListener.onResult(code);
            BooklistDialogHelper.popupWindow.dismiss();
        }
    }
}
