/*
 * Dispatches a click on an order row's main button by the tag bindView last gave it: pay opens the
 * cash desk with the order as a parcelable, return and confirm-receive go to BookOrderDialogs, and
 * continue-borrow re-adds the order's volumes to the cart through the activity; unknown or null
 * tags are ignored.
 */
package app.velrario.me.me.adapter;

import android.os.Bundle;
import android.view.View;

import app.velrario.me.base.IntentAction;
import app.velrario.me.booklist.type.ShoppinOrderItems;
import app.velrario.me.find.FindUtils;
import app.velrario.me.me.BookOrderDialogs;
import app.velrario.me.me.type.UserBookCartList;

import com.rentalor.appformwork.adapter.CommonAdapter.ViewHolderEntity;

import java.util.List;

class OrderActionClickListener implements View.OnClickListener {

	final OrderAdapter adapter;
	final UserBookCartList order;
	final ViewHolderEntity holder;

	OrderActionClickListener(OrderAdapter adapter, UserBookCartList order,
			ViewHolderEntity holder) {
		this.adapter = adapter;
		this.order = order;
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		String tag = (String) v.getTag();
		if (adapter.payTag.equals(tag)) {
			Bundle bundle = new Bundle();
			bundle.putParcelable("key_order_data",
					order);
			adapter.activity.startActivityByKey(IntentAction.ACTION_CASH_DESK,
					bundle);
		} else if (adapter.returnTag.equals(tag)) {
			BookOrderDialogs.requestBackBook(adapter.activity,
					order.getOrderCode());
		} else if (adapter.continueBorrowTag.equals(tag)) {
			List<ShoppinOrderItems> items = order.getItems();
			// The guard is required because joinVolumeIds throws on an empty list; two volumes
			// with ids 12 and 34 are sent as "12,34", under the first volume's name.
			if (null != items && !items.isEmpty()) {
				String bookName = items.get(0).getVolumeName();
				String bookids = adapter.joinVolumeIds(items);
				FindUtils.addBookToCartFromActivity(adapter.activity, bookids,
						adapter.cartHandler, bookName, holder.getPosition());
			}
		} else if (adapter.confirmReceiveTag.equals(tag)) {
			BookOrderDialogs.confirmReceiveBook(adapter.activity,
					order.getOrderCode(), adapter.refreshListener);
		}
	}
}
