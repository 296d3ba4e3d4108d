/*
 * Handles the confirm button of the call dialog. It closes the dialog first, then passes the
 * stored number to PhoneCallHelper.callPhone to place the call.
 */
package app.velrario.me.swap;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

 final class CallPhoneClickListener implements View.OnClickListener{

	final Dialog dialog;
	final Context context;
	final String phoneNum;
	
	CallPhoneClickListener(Dialog dialog,Context context,String phoneNum){
		this.dialog=dialog;
		this.context=context;
		this.phoneNum=phoneNum;
	}
	
	@Override
	public void onClick(View v) {
		dialog.dismiss();
        PhoneCallHelper.callPhone(context, phoneNum);
		
	}

}
