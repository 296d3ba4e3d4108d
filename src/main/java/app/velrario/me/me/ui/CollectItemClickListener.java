/*
 * Opens the book detail page for a tapped favourite, and does nothing for rows with no item or an
 * empty book id.
 */
package app.velrario.me.me.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import app.velrario.me.find.FindUtils;
import app.velrario.me.find.type.DetailData;

class CollectItemClickListener implements AdapterView.OnItemClickListener {
	final MyCollectActivity activity;
	CollectItemClickListener(MyCollectActivity a) { activity = a; }

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The clicked position is one ahead of the adapter index, so tapping row 3 reads adapter
		// item 2.
		DetailData data = (DetailData) activity.adapter.getItem(position - 1);
		if (data != null) {
			String bookId = data.getId();
			if (!TextUtils.isEmpty(bookId)) {
				FindUtils.openBookDetailFromActivity(activity, bookId);
			}
		}
	}
}
