/*
 * Starts cancelling the row's order through the adapter only when the clicked view's tag equals
 * adapter.cancelTag, a tag bindView sets on the cancel buttons it shows; other or null tags do
 * nothing.
 */
package app.velrario.me.me.adapter;

import android.view.View;

import app.velrario.me.me.type.UserBookCartList;

import com.rentalor.appformwork.adapter.CommonAdapter.ViewHolderEntity;

class CancelClickListener implements View.OnClickListener {
	
	final OrderAdapter adapter;
	final UserBookCartList order;
	final ViewHolderEntity holder;
	
	CancelClickListener(OrderAdapter adapter,UserBookCartList order,
			ViewHolderEntity holder){
		this.adapter = adapter;
		this.order = order;
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		String tag = (String) v.getTag();
		if (adapter.cancelTag.equals(tag)) {
			adapter.cancelOrder(order.getOrderCode(), holder.getPosition());
		}
	}
}
