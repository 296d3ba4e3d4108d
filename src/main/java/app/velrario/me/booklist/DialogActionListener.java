/*
 * Click handler for the order dialog's action button. It reports 44 when built with returnMode
 * true and 33 otherwise, if a listener is set, then dismisses the dialog either way.
 */
package app.velrario.me.booklist;

import android.app.Dialog;
import android.view.View;

final class DialogActionListener implements View.OnClickListener {
    final OptionSelectedListener optionListener;
    final boolean returnMode;
    final Dialog dialog;

    DialogActionListener(OptionSelectedListener listener, boolean returnMode, Dialog dialog) {
        this.optionListener = listener;
        this.returnMode = returnMode;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (optionListener != null) {
            if (returnMode) {
                optionListener.onOptionSelected(44);
            } else {
                optionListener.onOptionSelected(33);
            }
        }
        dialog.dismiss();
    }
}
