/*
 * Handles clicks on the add-to-cart dialog's cancel button. It always dismisses the dialog. It
 * calls onDialogChoice(-1) only when it was built with index -1 and the listener is not null.
 */
package app.velrario.me.find;

import android.app.Dialog;
import android.view.View;

/**
 * 对话框取消按钮的点击处理
 * 
 *
 */
final class DialogChoiceListener implements View.OnClickListener {

    final int index ;
    final CartActionListener listener ;
    final Dialog dialog ;
    
    DialogChoiceListener(int index, CartActionListener listener, Dialog dialog) {
        this.index = index ;
        this.listener = listener ;
        this.dialog = dialog ;
    }
    
    public void onClick(View v) {
        if (index == -1 && listener != null) {
            listener.onDialogChoice(-1) ;
        }
        dialog.dismiss() ;
    }
    
}
