/*
 * On click, switches the hand-add activity into edit mode through enterEditMode.
 */
package app.velrario.me.swap.ui;

import android.view.View;

class HandAddSubmitListener implements View.OnClickListener{
	
	final HandAddActivity activity;
	
	HandAddSubmitListener(HandAddActivity a){
		activity = a;
	}

	@Override
	public void onClick(View arg0) {
		activity.enterEditMode();
	}
	
}
