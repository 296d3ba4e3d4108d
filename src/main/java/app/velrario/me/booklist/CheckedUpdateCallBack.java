/*
 * Handles the reply to a checked-items post. It clears the fragment's checkSyncPending flag on
 * success and on failure, so onBoxChanged starts working again. It shows the server's message
 * whenever the result is not 99, or the error text on failure.
 */
package app.velrario.me.booklist;

import com.rentalor.appformwork.http.AjaxCallBack;
import com.rentalor.appformwork.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

final class CheckedUpdateCallBack extends AjaxCallBack {
	final BooklistFragment fragment;

	CheckedUpdateCallBack(BooklistFragment fragment) {
		this.fragment = fragment;
	}

	public void handleResponse(String t) {
		super.onSuccess(t);
		// The flag is cleared before parsing, so a malformed body still unblocks onBoxChanged; a
		// JSONException is only printed.
		this.fragment.checkSyncPending = false;
		try {
			JSONObject obj = new JSONObject(t);
			int result = obj.getInt("result");
			String msg = obj.getString("message");
			if (result != 99) {
				ToastUtils.showMsg(this.fragment.getActivity(), msg);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {
		super.onFailure(t, errorNo, strMsg);
		this.fragment.checkSyncPending = false;
		ToastUtils.showMsg(this.fragment.getActivity(), strMsg);
	}

	@Override
	public void onSuccess(Object t) {
		handleResponse((String) t);
	}
}
