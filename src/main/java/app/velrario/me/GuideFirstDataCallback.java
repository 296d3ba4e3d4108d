/*
 * Handles the reply to the initial guidance data request, closing the loading dialog opened by
 * getGuideFirstData on both the failure and the success path.
 */
package app.velrario.me;

import app.velrario.me.base.GsonCallBackHandler;
import app.velrario.me.base.type.GuideFirstDataBean;

import com.rentalor.appformwork.utils.ToastUtils;

class GuideFirstDataCallback extends GsonCallBackHandler<GuideFirstDataBean> {
	final GuidanceActivity	activity;

	GuideFirstDataCallback(final GuidanceActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {
		super.onFailure(t, errorNo, strMsg);
		activity.dismissLoadDialog();
		ToastUtils.showMsg(activity.getActivity(), strMsg);
	}

	@Override
	public void onResultSuccess(GuideFirstDataBean bean) {
		handleFirstData(bean);
	}
	
	public void handleFirstData(GuideFirstDataBean bean){
		activity.dismissLoadDialog();
		// A missing bean or data payload counts as failure, so refreshView is reached here only
		// with non-null data; otherwise a toast says the initial data could not be loaded.
		if (bean != null && bean.getData() != null)
			activity.refreshView(bean.getData());
		else
			ToastUtils.showMsg(activity, "获取初始数据失败");
	}

}
