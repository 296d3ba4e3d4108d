/*
 * Closes the capture activity when any dialog button is clicked, because the which argument is
 * ignored.
 */
package app.velrario.me.swap.ui;

import android.content.DialogInterface;

class CaptureDialogConfirmListener implements DialogInterface.OnClickListener{
		
		final CaptureActivity activity;
		
		CaptureDialogConfirmListener(CaptureActivity a){
			activity = a;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			activity.finish();
		}
		
	}
