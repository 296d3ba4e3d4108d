/*
 * Asks the user to confirm a phone number, then places the call. showCallDialog builds the dialog.
 * Its cancel button goes to DismissDialogListener and its confirm button to
 * CallPhoneClickListener, which dismisses the dialog and then calls callPhone.
 */
package app.velrario.me.swap;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import app.velrario.me.R;

import com.rentalor.appformwork.utils.DeviceConfiger;

public  class PhoneCallHelper {

	/**
	 * 显示拨号确认对话框,确认后拨打该电话号码
	 */
	public static void showCallDialog(Context context,String phoneNum){
    	// The dialog is created before the listeners because both listeners keep it so they can
    	// dismiss it.
    	Dialog dialog=new Dialog(context,R.style.dao_bookshelf_MyDialog);
		View view = LayoutInflater.from(context).inflate(R.layout.book_swap_dialog, null);
		TextView phoneText=(TextView)view.findViewById(R.id.swap_phone_text);
		phoneText.setText(phoneNum);
		TextView cancelText = (TextView) view.findViewById(R.id.swap_cancel);
		TextView commitText = (TextView) view.findViewById(R.id.swap_commit);
		cancelText.setOnClickListener(new DismissDialogListener(dialog));
		commitText.setOnClickListener(new CallPhoneClickListener(dialog,context,phoneNum));
		dialog.setContentView(view);
		// The dialog width is set to 300 dp converted to pixels, whatever the screen width.
		int screenWidth=DeviceConfiger.dp2px(300);
		Window dialogWindow=dialog.getWindow();
		WindowManager.LayoutParams lParams=dialogWindow.getAttributes();
		lParams.width=screenWidth;
		dialogWindow.setAttributes(lParams);
		// Touching outside the dialog does not close it, so the user has to pick one of the two
		// buttons.
		dialog.setCanceledOnTouchOutside(false);
		dialog.show(); 
    }
	
	public static void callPhone(Context activity,String phoneNum){
		 // ACTION_CALL dials at once without showing the dialer, which Android allows only with
		 // the CALL_PHONE permission. For example, "5551234" becomes the URI "tel:5551234".
		 Intent i = new Intent(Intent.ACTION_CALL,Uri.parse("tel:"+phoneNum));
    	 activity.startActivity(i);
	}
	
	
		
		
		
}
