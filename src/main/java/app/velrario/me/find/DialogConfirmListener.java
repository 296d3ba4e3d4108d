/*
 * Handles clicks on the add-to-cart dialog's confirm button. It passes choice 10 to the listener
 * when the listener is not null. It then dismisses the dialog in every case.
 */
package app.velrario.me.find;

import android.app.Dialog;
import android.view.View;

/**
 * 对话框确认按钮的点击处理
 * 
 *
 */
final class DialogConfirmListener implements View.OnClickListener {
    
    final CartActionListener listener ;
    final Dialog dialog ;
    
    DialogConfirmListener(CartActionListener listener, Dialog dialog) {
        this.listener = listener ;
        this.dialog = dialog ;
    }

    public void onClick(View v) {
        if (listener != null) {
            listener.onDialogChoice(10) ;
        }
        dialog.dismiss() ;
    }
    
}
