/*
 * Handles the pay-order response. The returned order replaces the activity's bookCartDetail, and
 * the amount still due decides the next screen. A positive amount opens the cash desk with the
 * order as a parcel. Zero or less shows a success toast, opens the book list with the type that
 * follows, and closes this screen.
 */
package app.velrario.me.me.ui;

import android.os.Bundle;
import android.text.TextUtils;

import app.velrario.me.base.GsonCallBackHandler;
import app.velrario.me.base.IntentAction;
import app.velrario.me.me.type.MePayOrderBean;

import com.rentalor.appformwork.utils.ToastUtils;

/**
 * 支付订单回调
 */
class PayOrderCallback extends GsonCallBackHandler<MePayOrderBean> { 
	final MeBookListDetailActivity activity;

	PayOrderCallback(MeBookListDetailActivity a) {
		super();
		activity = a;
	}

	public void handlePayOrder(MePayOrderBean infos) {
		super.onResultSuccess(infos);
		activity.dismissLoadDialog();
		if (infos != null && infos.getData() != null) {
			activity.bookCartDetail = infos.getData(); // 获得购物车详情数据
			String needPayMoney = activity.bookCartDetail.getNeedPayMoney(); // 订单还需支付的金额
			// An empty amount string does nothing beyond storing the order and dismissing the
			// dialog.
			if (!TextUtils.isEmpty(needPayMoney)) {
				// The amount is parsed as a float. For example, "12.50" gives 12.5 and goes to the
				// cash desk, while "0.00" gives 0 and takes the else branch.
				float payMoney = Float.parseFloat(needPayMoney);
				if (payMoney > 0) { // 去收银台付款
					Bundle bundle = new Bundle();
					// 收银台付款的时候要使用订单数据
					bundle.putParcelable("key_order_data", activity.bookCartDetail);
					activity.startActivityByKey(IntentAction.ACTION_CASH_DESK, bundle);
				} else { // 合计金额为0时，直接提示支付成功
					ToastUtils.showMsg(activity, "支付成功");
					Bundle bundle = new Bundle();
					bundle.putString("key_me_type", "待收书");
					activity.startActivityByKey(IntentAction.ACTION_ME_BOOK_LIST, bundle);
					activity.finish();
				}
			}
		}
	}

	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {
		super.onFailure(t, errorNo, strMsg);
		activity.dismissLoadDialog();
		ToastUtils.showMsg(activity, strMsg);
	}

	@Override
	public void onResultSuccess(MePayOrderBean obj) {
		handlePayOrder(obj);
	}
}
