package app.velrario.me.me.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import app.velrario.me.base.IntentAction;
import app.velrario.me.me.type.UserBookCartList;

/**
 * A tapped order opens its detail. The list's header row comes first, so the order of position p
 * is item p - 1.
 */
class MeBookListItemClickListener implements AdapterView.OnItemClickListener {

	final MeBookListActivity activity;

	MeBookListItemClickListener(MeBookListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (position < 1 || position > activity.cartAdapter.getCount()) {
			return;
		}
		UserBookCartList order = (UserBookCartList) activity.cartAdapter.getItem(position - 1);
		Bundle bundle = new Bundle();
		bundle.putParcelable("key_detail_data", order);
		activity.startActivityByKey(IntentAction.ACTION_ME_BOOK_LIST_DETAIL, bundle);
	}
}
