/*
 * Click handler for the order dialog's cancel button. It reports option 22 when a listener is set,
 * then always dismisses the dialog.
 */
package app.velrario.me.booklist;

import android.app.Dialog;
import android.view.View;

final class DialogCancelListener implements View.OnClickListener {
    final OptionSelectedListener optionListener;
    final Dialog dialog;

    DialogCancelListener(OptionSelectedListener listener, Dialog dialog) {
        this.optionListener = listener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // 取消支付
        if (optionListener != null)
            this.optionListener.onOptionSelected(22);
        dialog.dismiss();
    }
}
