/*
 * Routes the home-data reply to MeFragment.showUserInfo when the reply carries data, and otherwise
 * shows a fixed error toast; on failure it toasts the server's message. Unlike BackBookCallback,
 * it has no loading dialog to close.
 */
package app.velrario.me.me;

import app.velrario.me.base.GsonCallBackHandler;
import app.velrario.me.me.type.UserInfoBean;

import com.rentalor.appformwork.utils.ToastUtils;

class UserInfoCallback extends GsonCallBackHandler<UserInfoBean> {

	final MeFragment fragment;

	UserInfoCallback(MeFragment fragment) {
		this.fragment = fragment;
	}

	public void handleUserInfo(UserInfoBean userInfo) {
		if (userInfo != null && (userInfo.getData()) != null) {
			fragment.showUserInfo(userInfo.getData());
		} else
			ToastUtils.showMsg(fragment.getActivity(), "没有获取到用户信息");
	}

	@Override
	public void onFailure(Throwable t, int errorNo, String message) {
		super.onFailure(t, errorNo, message);
		ToastUtils.showMsg(fragment.getActivity(), message);
	}

	@Override
	public void onResultSuccess(UserInfoBean object) {
		handleUserInfo(object);
	}

}
