/*
 * Forwards a click to the swap list detail activity's cancelOrder.
 */
package app.velrario.me.swap.ui;

import android.view.View;

class SwapBookListDetailClickListener implements View.OnClickListener{
	
	final SwapBookLIstDetailActivity activity;
	
	SwapBookListDetailClickListener(SwapBookLIstDetailActivity a){
		activity = a;
	}
	
	@Override
	public void onClick(View v) {
		activity.cancelOrder();
	}
	
}
