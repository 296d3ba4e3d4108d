/*
 * Handles the server reply to a volume delete request for BooklistFragment. The loading dialog is
 * closed first on both success and failure. A reply whose result is 99 removes the ids from local
 * storage, updates the adapter, shows a success toast and refreshes the totals. Any other result
 * shows the server's message instead.
 */
package app.velrario.me.booklist;

import app.velrario.me.booklist.type.ShoppinOrderItems;

import com.rentalor.appformwork.http.AjaxCallBack;
import com.rentalor.appformwork.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

class DeleteResponseCallback extends AjaxCallBack {

	final BooklistFragment fragment;

	final String volumeIds;

	final int position;

	DeleteResponseCallback(BooklistFragment fragment,
			String volumeIds, int position) {
		this.fragment = fragment;
		this.volumeIds = volumeIds;
		this.position = position;
	}

	public void handleDeleteResponse(String response) {
		super.onSuccess(response);

		// Closing the loading dialog before parsing means it also closes when the reply is not
		// valid JSON. A JSONException is only printed, and no toast is shown.
		fragment.dismissLoadingDialog();
		try {
			JSONObject obj = new JSONObject(response);

			final int result = obj.getInt("result");
			String message = obj.getString("message");

			if (result != 99) {
				ToastUtils.showMsg(
						fragment.getActivity(),
						message);
			} else {
				// A comma means a batch delete: each id is removed from local storage, then the
				// list is reset from fragment.items. A single id removes only the row at position
				// (none at -1: edit mode has removed its rows already).
				if (volumeIds.contains(",")) {
					// For example, "12,34" yields two ids; each is removed from local storage
					// before the adapter is given fragment.items.
					String[] s = volumeIds.split(",");
					int length = s.length;
					for (int i = 0; i < length; i++) {
						String str = s[i];

						fragment.cartService
								.deleteHistorysWithId(str);
					}
					fragment.adapter
							.setData(fragment.items);
				} else {
					fragment.cartService
							.deleteHistorysWithId(volumeIds);
					ShoppinOrderItems item = (ShoppinOrderItems) fragment.adapter
							.getItem(position);
					fragment.adapter.remove(item);
					fragment.adapter
							.notifyDataSetChanged();
				}
				ToastUtils.showMsg(
						fragment.getActivity(),
						"删除成功");
				fragment.refreshTotals();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}
	
	@Override
	public void onFailure(Throwable t, int errorNo,
			String strMsg) {
		super.onFailure(t, errorNo, strMsg);
		fragment.dismissLoadingDialog();
		ToastUtils.showMsg(fragment.getActivity(),
				strMsg);
	}

	@Override
	public void onSuccess(Object t) {
		// The reply body is cast to String and passed to handleDeleteResponse.
		handleDeleteResponse((String) t);
	}
}
