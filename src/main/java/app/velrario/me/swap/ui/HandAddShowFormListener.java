/*
 * On click, hides the delete button, shows the confirm button and the total-coupon text, then
 * calls exitEditMode on the hand-add activity.
 */
package app.velrario.me.swap.ui;

import android.view.View;

class HandAddShowFormListener implements View.OnClickListener{
		
		final HandAddActivity activity;
		
		HandAddShowFormListener(HandAddActivity a){
			activity = a;
		}

		@Override
		public void onClick(View arg0) {
			activity.deleteButton.setVisibility(View.GONE);
			activity.confirmButton.setVisibility(View.VISIBLE);
			activity.totalCouponText.setVisibility(View.VISIBLE);
			activity.exitEditMode();
		}
		
	}
