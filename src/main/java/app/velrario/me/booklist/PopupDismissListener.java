/*
 * Closes whichever window BooklistDialogHelper.popupWindow currently holds when the close icon is
 * clicked.
 */
package app.velrario.me.booklist;

import android.view.View;

final class PopupDismissListener implements View.OnClickListener {

    @Override
    public void onClick(View arg0) {
        BooklistDialogHelper.popupWindow.dismiss();
    }
}
