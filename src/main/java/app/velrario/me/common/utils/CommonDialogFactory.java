/*
 * Builds ready-made dialogs: a themed loading dialog, and an untitled confirm dialog with two
 * buttons.
 */
package app.velrario.me.common.utils;

import android.app.Dialog;
import android.content.Context;

import app.velrario.me.R;

import com.rentalor.appformwork.view.CommonDialog;
import com.rentalor.appformwork.view.MyLoadingDialog;

public class CommonDialogFactory {

    /**
     * Uses the app's R.style.dialog theme.
     */
    public static MyLoadingDialog getLoadingDialog(Context context){
      return   new MyLoadingDialog(context, R.style.dialog);
    }


    /**获取一个带确定和取消按钮、无标题的对话框*/
    public  static Dialog getOkCancelDialog(Context context, CommonDialog.OnFinishInterface onFinishInterface,String okString,String cancelString,String message ){
        // Hides the title, sets the message and labels the buttons in ok-then-cancel order. The
        // method returns the dialog without calling show on it.
        CommonDialog commonDialog=new CommonDialog(context, onFinishInterface);
        commonDialog.setTitleGone();
        commonDialog.setMessage(message);
        commonDialog.setBottomText(okString,cancelString);
        return commonDialog;
    }

}
