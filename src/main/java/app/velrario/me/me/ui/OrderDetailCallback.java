/*
 * Loads order details into the book-list detail screen. When the bean and its data are non-null,
 * the data replaces the activity's bookCartDetail and the views are bound again; otherwise only
 * the loading dialog is dismissed. A failure shows the message as a toast.
 */
package app.velrario.me.me.ui;

import app.velrario.me.base.GsonCallBackHandler;
import app.velrario.me.me.type.MePayOrderBean;

import com.rentalor.appformwork.utils.ToastUtils;

/**
 * 订单详情回调
 */
class OrderDetailCallback extends GsonCallBackHandler<MePayOrderBean> {
	final MeBookListDetailActivity activity;

	OrderDetailCallback(MeBookListDetailActivity a) {
		super();
		activity = a;
	}

	public void onOrderLoaded(MePayOrderBean infos) {
		// The base handler's success step runs before the screen is touched.
		super.onResultSuccess(infos);
		activity.dismissLoadDialog();
		if (infos != null && infos.getData() != null) {
			activity.bookCartDetail = infos.getData(); // 获得购物车详情数据
			activity.bindOrderData();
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
		onOrderLoaded(obj);
	}
}
