/*
 * Click handler that asks the listener, if any, to refresh with mode 10 and only then dismisses
 * the dialog.
 */
package app.velrario.me.me;

import android.app.Dialog;
import android.view.View;

final class ConfirmDialogListener implements View.OnClickListener {
	
	final OnRefreshListener listener;
	final Dialog dialog;
	
	ConfirmDialogListener(OnRefreshListener listener,Dialog dialog){
		
		this.listener = listener;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		if(null != this.listener)
			this.listener.onRefresh2(10);
		this.dialog.dismiss();
		
	}
}
