/*
 * Reacts to the checkout select-all box. It sets every row's checked flag to match, refreshes the
 * list and totals, and posts the resulting checked IDs. Changes made while suppressListener is set
 * are ignored.
 */
package app.velrario.me.booklist;

import android.widget.CompoundButton;

import app.velrario.me.booklist.type.ShoppinOrderItems;

import java.util.List;

final class SelectAllListener implements CompoundButton.OnCheckedChangeListener {
	final BooklistFragment outter;

	SelectAllListener(BooklistFragment outter) {
		this.outter = outter;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (!outter.suppressListener) {
			// Raised before the rows change so that onBoxChanged skips them; CheckedUpdateCallBack
			// clears it once the post below finishes.
			outter.checkSyncPending = true;
			List<ShoppinOrderItems> data = outter.adapter.getData();
			for (ShoppinOrderItems item : data) {
				item.setIsChecked(isChecked ? 1 : 0);
			}
			// 通知界面更新
			outter.adapter.notifyDataSetChanged();
			outter.refreshTotals();
			// 处理书籍ID
			StringBuffer buffer = new StringBuffer();
			for (ShoppinOrderItems item : data) {
				// When unchecking, no ID is appended, so "" is posted, meaning nothing is checked;
				// checking three rows posts, for example, "a,b,c".
				if (isChecked) {
					buffer.append(item.getVolumeId() + ",");
				}
			}
			String volumeId = "";
			if (buffer.length() > 1) {
				buffer.deleteCharAt(buffer.length() - 1);
				volumeId = buffer.toString();
				buffer.delete(0, buffer.length());
			}
			outter.updateCheckedVolumes(volumeId);
		}
	}
}
