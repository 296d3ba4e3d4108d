/*
 * Select-all box handler for edit mode: it sets the edit check of every row in the adapter's data
 * to the box's new state and redraws the list.
 */
package app.velrario.me.booklist;

import android.widget.CompoundButton;

import app.velrario.me.booklist.type.ShoppinOrderItems;

import java.util.Iterator;

class EditSelectAllListener 
	implements CompoundButton.OnCheckedChangeListener {

	final BooklistFragment fragment;

	EditSelectAllListener(BooklistFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onCheckedChanged(CompoundButton button, 
								 boolean isChecked) {
		// While fragment.suppressListener is true, a change leaves the rows untouched. This lets
		// code set the box without overwriting each row's own choice.
		if (!fragment.suppressListener) {
			for (Iterator iterator = fragment
					.adapter.getData().iterator(); iterator.hasNext();) {
				ShoppinOrderItems item = (ShoppinOrderItems) iterator.next();
				item.setEditCheck(isChecked);
			}
			fragment.adapter
					.notifyDataSetChanged();
		}
	}
}
