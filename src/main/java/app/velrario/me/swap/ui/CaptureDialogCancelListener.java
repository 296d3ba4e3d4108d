/*
 * Closes the capture activity whenever its dialog is cancelled, for example with the back key.
 */
package app.velrario.me.swap.ui;

import android.content.DialogInterface;

class CaptureDialogCancelListener implements DialogInterface.OnCancelListener{
		
		final CaptureActivity activity;
		
		CaptureDialogCancelListener(CaptureActivity a){
			activity = a;
		}

		@Override
		public void onCancel(DialogInterface dialog) {
			activity.finish();
		}
		
	}
