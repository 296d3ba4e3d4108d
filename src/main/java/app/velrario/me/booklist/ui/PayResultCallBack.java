/*
 * Interprets the reply to a pay request from PayBookActivity by its result code. Code 99 clears
 * the local cart. In cash-desk mode it then opens the cash desk with the reply's order_code and
 * the activity's mNeedPayMoney; otherwise it opens the pay-result screen, sets RESULT_OK and
 * finishes. Codes 61 and 62 show BooklistDialogHelper's order dialog, and 62 first stores the
 * reply's order_code in mOrderCode. Any other code shows the server message.
 */
package app.velrario.me.booklist.ui;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import app.velrario.me.base.IntentAction;
import app.velrario.me.booklist.BooklistDialogHelper;

import com.rentalor.appformwork.http.AjaxCallBack;
import com.rentalor.appformwork.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

class PayResultCallBack  extends AjaxCallBack{

	private final PayBookActivity activity;
	/**
	 * Fixed at construction, this decides whether a successful payment continues at the cash desk
	 * or goes straight to the result screen.
	 */
	private final boolean cashDeskMode;

	PayResultCallBack(PayBookActivity activity, boolean cashDeskMode){
		this.activity = activity;
		this.cashDeskMode = cashDeskMode;
	}

	@Override
	public void onSuccess(Object arg0) {
		handlePayResponse((String)arg0);
	}

	@Override
	public void onFailure(Throwable arg0, int arg1, String arg2) {
		super.onFailure(arg0, arg1, arg2);
		activity.dismissLoadDialog();
		ToastUtils.showMsg(activity.getActivity(), arg2);
	}
	
	public void handlePayResponse(String resultString) {
		super.onSuccess(resultString);
		activity.dismissLoadDialog();

		try {
			JSONObject jObject = new JSONObject(resultString);
			// getInt and getString throw JSONException when result or message is absent, so such a
			// reply ends in the catch with no toast.
			int result = jObject.getInt("result");
			String message = jObject.getString("message");
			if (result == 99) {
				activity.cartDbService.clearHistorys();
				if(cashDeskMode) {
					JSONObject object = jObject.optJSONObject("data");
					if(object != null) {
						String orderCode = object.optString("order_code");
						Log.e("devlog", "save orderCode=" + orderCode +"..mNeedPayMoney="+activity.mNeedPayMoney);
						Bundle args = new Bundle();
						args.putString("key_need_pay", ""
								+ activity.mNeedPayMoney);
						args.putString("key_order_code",
								orderCode);

						activity.startActivityByKey(IntentAction.ACTION_CASH_DESK, args); 
					}
				} else {
					ToastUtils.showMsg(activity, "付款成功");
					Log.e("devlog", "mResultOrder="+activity.mShoppingOrder);
					Bundle args = new Bundle();
					args.putFloat("key_pay_money", activity.mNeedPayMoney);
					args.putParcelable("key_order_data", activity.mShoppingOrder);
					activity.startActivityByKey(
							IntentAction.ACTION_BOOKLIST_PAY_RESULT, args);
					activity.setResultForKey(Activity.RESULT_OK, null);
					activity.finish();
					return ;
				}
				
			} else if(result == 61) {
				BooklistDialogHelper.showOrderDialog(activity, activity, false);
				return ;
			} else if(result == 62) {
				JSONObject jData = jObject.optJSONObject("data");
				// Without a data object, a 62 reply shows no dialog and falls through to the end
				// of the method.
				if (jData != null) {
					activity.mOrderCode = jData.optString("order_code");
					Log.e("devlog", "mReturnCode=" + activity.mOrderCode);
					BooklistDialogHelper.showOrderDialog(activity, activity, true);
					return ;
				}
			} else {
				ToastUtils.showMsg(activity.getActivity(), message);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
