/*
 * Closes the given dialog when its button is clicked; the call dialog uses it for its cancel
 * button.
 */
package app.velrario.me.swap;

import android.app.Dialog;
import android.view.View;

final  class DismissDialogListener implements View.OnClickListener {
	
	final Dialog dialog;
	
	DismissDialogListener(Dialog dialog){
		this.dialog=dialog;
		
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}

}
