/*
 * Click handler that dismisses the dialog first and then, if a listener was given, asks it to
 * refresh with mode 10.
 */
package app.velrario.me.me;

import android.app.Dialog;
import android.view.View;

final class DismissDialogListener implements View.OnClickListener {
	
	final Dialog dialog;
	final OnRefreshListener listener;
	
	DismissDialogListener(Dialog dialog,OnRefreshListener listener){
		this.dialog = dialog;
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		this.dialog.dismiss();
		if(null != this.listener)
			this.listener.onRefresh2(10);
		
	}
}
