/*
 * Picks the next screen from an order's detail reply in PayBookActivity. The nested data holds a
 * UserBookCartList whose needPayMoney string is parsed as a float. A positive amount opens the
 * cash desk with that amount and the order code. Zero or less is treated as paid and opens the
 * pay-result screen with the activity's own mNeedPayMoney and mShoppingOrder.
 */
package app.velrario.me.booklist.ui;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import app.velrario.me.base.GsonCallBackHandler;
import app.velrario.me.base.IntentAction;
import app.velrario.me.me.type.UserBookCartList;
import app.velrario.me.me.type.UserOrderDeatailBean;

import com.rentalor.appformwork.utils.ToastUtils;

class OrderDetailCallBack extends GsonCallBackHandler<UserOrderDeatailBean> {

	private final PayBookActivity activity;

	OrderDetailCallBack(PayBookActivity activity){
		this.activity = activity;
	}

	@Override
	public void onResultSuccess(UserOrderDeatailBean arg0) {
		handleOrderDetail((UserOrderDeatailBean)arg0);
	}
	
	public void handleOrderDetail(UserOrderDeatailBean detailData) {
		super.onResultSuccess(detailData);
		activity.dismissLoadDialog();
		// Both nested data levels must be present; a null bean, outer data or inner data gives the
		// no-detail toast.
		if (detailData == null || detailData.getData() == null
				|| detailData.getData().getData()==null) {
			ToastUtils.showMsg(activity, "没有获取到订单详情数据");
		} else {
			UserBookCartList cartList = detailData.getData().getData();
			float needpay = Float.parseFloat(cartList.getNeedPayMoney());
			// For example, needPayMoney "12.5" parses to 12.5 and goes to the cash desk as the
			// string "12.5", while "0" takes the pay-result branch.
			if(needpay>0) {
				Log.e("devlog", "换书 orderCode="+cartList.getOrderCode()+"..needPayMoney="+needpay);
				Bundle args = new Bundle();
				args.putString("key_need_pay",
						"" + needpay);
				args.putString("key_order_code",
						cartList.getOrderCode());
				
				activity.startActivityByKey(IntentAction.ACTION_CASH_DESK, args); 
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
			}
		}
	}
	
	public void onFailure(Throwable arg0, int arg1, String arg2) {
		super.onFailure(arg0, arg1, arg2);
		activity.dismissLoadDialog();
		ToastUtils.showMsg(activity, arg2);
	};
}
