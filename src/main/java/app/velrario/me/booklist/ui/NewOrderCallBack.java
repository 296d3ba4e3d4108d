/*
 * Handles the reply to placing a new order from PayBookActivity. Once isRequestOk accepts the
 * reply, a non-empty new_ordercode in its data object clears the local cart records and starts
 * loading that order's detail through loadOrderDetail. A missing code or malformed JSON leaves the
 * screen as it is, with only the loading dialog dismissed.
 */
package app.velrario.me.booklist.ui;

import android.text.TextUtils;

import app.velrario.me.common.utils.EduCommonUtils;

import com.rentalor.appformwork.http.AjaxCallBack;
import com.rentalor.appformwork.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

class NewOrderCallBack extends AjaxCallBack {

	private final PayBookActivity activity;
	NewOrderCallBack(PayBookActivity activity){
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object arg0) {
		handleNewOrder((String)arg0);
	}

	@Override
	public void onFailure(Throwable arg0, int arg1, String arg2) {
		super.onFailure(arg0, arg1, arg2);
		activity.dismissLoadDialog();
		ToastUtils.showMsg(activity, arg2);
	}
	
	public void handleNewOrder(String resultString) {
		// The base onSuccess is called here because onSuccess delegates to this method without it.
		super.onSuccess(resultString);
		activity.dismissLoadDialog();
		if (EduCommonUtils.isRequestOk(activity, resultString)) {
			try {
				JSONObject jObject = new JSONObject(resultString).optJSONObject("data");
				if(jObject != null) {
					String newOrderCode = jObject.optString("new_ordercode");
					if(!TextUtils.isEmpty(newOrderCode)) {
						// clear local cart records
						activity.cartDbService.clearHistorys();
						activity.loadOrderDetail(newOrderCode);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
