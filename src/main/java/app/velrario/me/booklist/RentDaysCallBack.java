/*
 * Handles the reply to a rent-period change. It dismisses the loading dialog in every case, and on
 * result 99 writes the chosen label into the fragment and reloads the cart. Other results show the
 * server message, and a failure shows the error text.
 */
package app.velrario.me.booklist;

import com.rentalor.appformwork.http.AjaxCallBack;
import com.rentalor.appformwork.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

final class RentDaysCallBack extends AjaxCallBack {
	final BooklistFragment fragment;
	/**
	 * Label text of the chosen period; it is shown only once the server accepts the change.
	 */
	final String rentDays;

	RentDaysCallBack(BooklistFragment fragment, String rentDays) {
		this.fragment = fragment;
		this.rentDays = rentDays;
	}

	public void handleResponse(String t) {
		super.onSuccess(t);
		this.fragment.dismissLoadingDialog();
		try {
			JSONObject obj = new JSONObject(t);
			int result = obj.getInt("result");
			String msg = obj.getString("message");
			if (result != 99) {
				ToastUtils.showMsg(this.fragment.getActivity(), msg);
			} else {
				this.fragment.rentDaysView.setText(rentDays);
				// The rents, and so the totals, follow the new days.
				this.fragment.loadCart();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {
		super.onFailure(t, errorNo, strMsg);
		this.fragment.dismissLoadingDialog();
		ToastUtils.showMsg(this.fragment.getActivity(), strMsg);
	}

	@Override
	public void onSuccess(Object t) {
		handleResponse((String) t);
	}
}
