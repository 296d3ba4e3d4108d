/*
 * Handles the child-list response. Result code 99 counts as success and passes the data to the
 * activity, and any other code shows the server message. The loading dialog is dismissed on both
 * success and failure.
 */
package app.velrario.me.me.ui;

import app.velrario.me.base.GsonCallBackHandler;
import app.velrario.me.me.type.ChildBean;

import com.rentalor.appformwork.utils.ToastUtils;

class ChildListCallback extends GsonCallBackHandler<ChildBean> {
	final MeChildActivity activity;
	ChildListCallback(MeChildActivity a) { activity = a; }

	public void onChildListLoaded(ChildBean obj) {
		activity.dismissLoadDialog();
		if (obj.getResult() == 99) {
			if (obj != null && obj.getData() != null) {
				activity.applyChildData(obj.getData());
			}
		} else {
			ToastUtils.showMsg(activity, obj.getMessage());
		}
	}

	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {
		super.onFailure(t, errorNo, strMsg);
		activity.dismissLoadDialog();
		ToastUtils.showMsg(activity.getActivity(), strMsg);
	}

	@Override
	public void onResultSuccess(ChildBean obj) {
		onChildListLoaded(obj);
	}
}
