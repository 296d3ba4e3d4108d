/*
 * Long-pressing a row that has a volume id opens an OK/Cancel dialog asking whether to delete that
 * book from the list. Its DeleteConfirmListener carries the id and the row position, so confirming
 * deletes the book through the fragment.
 */
package app.velrario.me.booklist;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import app.velrario.me.R;
import app.velrario.me.booklist.type.ShoppinOrderItems;
import app.velrario.me.common.utils.CommonDialogFactory;

class ItemLongClickListener 
	implements AdapterView.OnItemLongClickListener {

	final BooklistFragment fragment;

	ItemLongClickListener(BooklistFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent,
								   View view, int position,
								   long id) 
	{
		ShoppinOrderItems item = (ShoppinOrderItems) 
				fragment.adapter.getItem(position);
		String volumeId = item.getVolumeId();

		boolean consumed = false;
		if (!TextUtils.isEmpty(volumeId)) {
			CommonDialogFactory
					.getOkCancelDialog(
							fragment.getActivity(),
							new DeleteConfirmListener(
									this, volumeId,
									position),
							fragment
									.getString(
											R.string.app_name)
											,
							fragment
									.getString(
											R.string.ok),
							"您确定要从书单中删除此书册吗？")
					.show();
			// The press counts as consumed only when the dialog was shown. A row with an empty id
			// returns false and leaves the event to other handling.
			consumed = true;
		}
		return consumed;
	}
}
