/*
 * Handles the recharge-order response. When data is present, the order goes to the activity's
 * handlePayOrder; otherwise a toast says no recharge order was generated. The loading dialog is
 * dismissed on success and on failure.
 */
package app.velrario.me.me.ui;

import app.velrario.me.base.GsonCallBackHandler;
import app.velrario.me.me.type.RechargeBean;

import com.rentalor.appformwork.utils.ToastUtils;

class RechargeCallback extends GsonCallBackHandler<RechargeBean> {
	final MyTreasureActivity activity;
	RechargeCallback(MyTreasureActivity a) { activity = a; }

	public void onRechargeLoaded(RechargeBean obj) {
		// The base handler's success step runs before the dialog is dismissed.
		super.onResultSuccess(obj);
		activity.dismissLoadDialog();
		if (obj != null && obj.getData() != null) {
			activity.handlePayOrder(obj.getData());
		} else {
			ToastUtils.showMsg(activity, "未生成充值订单数据");
		}
	}

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        super.onFailure(t, errorNo, strMsg);
        activity.dismissLoadDialog();
        ToastUtils.showMsg(activity, strMsg);
    }

    @Override
    public void onResultSuccess(RechargeBean obj) {
        onRechargeLoaded(obj);
    }
}
