/*
 * Handles the server reply to saving a shipping address from PayContactInfoActivity, and closes
 * that screen with RESULT_OK when the reply is accepted. The reply first goes through
 * EduCommonUtils.isRequestOk, and only then is the address_id read from its data object. A new
 * address sends no data back. An edited one is returned as a ShoppingOrderAddress built from that
 * id and the form's receiver, mobile and detail text.
 */
package app.velrario.me.booklist.ui;

import android.app.Activity;
import android.os.Bundle;

import app.velrario.me.booklist.type.ShoppingOrderAddress;
import app.velrario.me.common.utils.EduCommonUtils;

import com.rentalor.appformwork.http.AjaxCallBack;
import com.rentalor.appformwork.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

class AddressSaveCallBack extends AjaxCallBack {

	private final PayContactInfoActivity activity;

	AddressSaveCallBack(PayContactInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object arg0) {
		handleAddressSave((String) arg0);
	}

	@Override
	public void onFailure(Throwable arg0, int arg1, String arg2) {
		super.onFailure(arg0, arg1, arg2);
		activity.dismissLoadDialog();
		ToastUtils.showMsg(activity, arg2);
	}
	
	public void handleAddressSave(String resultString) {
		// The base onSuccess is called here because onSuccess routes the reply to this method
		// without calling it.
		super.onSuccess(resultString);
		activity.dismissLoadDialog();
		if (EduCommonUtils.isRequestOk(activity, resultString)) {
			// This stays empty when data or address_id is missing or the reply is not valid JSON,
			// so the returned address can carry an empty id.
			String addressId = "";
			try {
				JSONObject data = new JSONObject(resultString).optJSONObject("data");
				if (data != null) {
					addressId = data.optString("address_id");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

			if (activity.isNewAddress) {
				activity.setResultForKey(Activity.RESULT_OK, null);
			} else {
				// return the edited address to the caller
				Bundle b = new Bundle();
				
				ShoppingOrderAddress addrData = new ShoppingOrderAddress();
				addrData.setAddrId(addressId);
				addrData.setAddrReceiver(activity.receiverEdit.getText().toString());
				addrData.setAddrMobile(activity.mobileEdit.getText().toString());
				addrData.setDetailInput(activity.addrDetailEdit.getText().toString());
				b.putParcelable("key_addr_edit_data",
						addrData);
				activity.setResultForKey(Activity.RESULT_OK, b);
			}
			activity.finish();
		}
	}
}
