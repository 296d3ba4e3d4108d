/*
 * Opens the book detail page for a tapped row through FindUtils, but only when the row's item
 * exists and has a non-empty volume id. Otherwise the tap does nothing.
 */
package app.velrario.me.booklist;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import app.velrario.me.booklist.type.ShoppinOrderItems;
import app.velrario.me.find.FindUtils;

class ItemClickListener 
	implements AdapterView.OnItemClickListener {

	final BooklistFragment fragment;

	ItemClickListener(BooklistFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent,
							View view, int position, long id) {
		ShoppinOrderItems item = (ShoppinOrderItems) 
				fragment.adapter.getItem(position);
		if ((item != null) 
				&& !TextUtils.isEmpty(item
				.getVolumeId())) {
			FindUtils.openBookDetailFromFragment(
					fragment,
					item.getVolumeId());
		}
	}
}
