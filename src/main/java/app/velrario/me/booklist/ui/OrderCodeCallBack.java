/*
 * Turns an accepted order reply into navigation. When the data object holds a non-empty ordercode,
 * it opens the book-list detail screen with that code under order_code and closes PayBookActivity.
 * A rejected reply, a missing code or unparsable JSON keeps the activity open after the loading
 * dialog is dismissed.
 */
package app.velrario.me.booklist.ui;

import android.os.Bundle;
import android.text.TextUtils;

import app.velrario.me.base.IntentAction;
import app.velrario.me.common.utils.EduCommonUtils;

import com.rentalor.appformwork.http.AjaxCallBack;
import com.rentalor.appformwork.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

class OrderCodeCallBack extends AjaxCallBack {

	private final PayBookActivity activity;

	OrderCodeCallBack(PayBookActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object arg0) {
		handleOrderCode((String) arg0);
	}

	@Override
	public void onFailure(Throwable arg0, int arg1, String arg2) {
		super.onFailure(arg0, arg1, arg2);
		activity.dismissLoadDialog();
		ToastUtils.showMsg(activity, arg2);
	}
	
	public void handleOrderCode(String resultString) {
		super.onSuccess(resultString);
		activity.dismissLoadDialog();
		if (EduCommonUtils.isRequestOk(activity, resultString)) {
			try {
				JSONObject jObject = new JSONObject(resultString)
						.optJSONObject("data");
				if (jObject != null) {
					String orderCode = jObject.optString("ordercode");
					if (!TextUtils.isEmpty(orderCode)) {
						Bundle args = new Bundle();
						args.putString("order_code",
								orderCode);
						activity.startActivityByKey(
								IntentAction.ACTION_ME_BOOK_LIST_DETAIL, args);
						// Finishing after starting the detail screen takes the pay screen off the
						// back stack, so Back does not return to it.
						activity.finish();
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
