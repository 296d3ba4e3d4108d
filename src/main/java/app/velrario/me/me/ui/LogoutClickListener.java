/*
 * Logs the user out on click. It clears the saved login, posts a LogOutEvent on the bus, empties
 * the local cart database and closes the account screen.
 */
package app.velrario.me.me.ui;

import android.view.View;

import app.velrario.me.EducateApplication;
import app.velrario.me.common.event.LogOutEvent;

import com.rentalor.appformwork.bus.BusProvider;

/**
 * 退出登录点击
 */
class LogoutClickListener implements View.OnClickListener {
	final AccountActivity activity;
	LogoutClickListener(AccountActivity a) { activity = a; }

	@Override
	public void onClick(View v) {
		activity.settings.loginoutUser();
		BusProvider.getInstance().post(new LogOutEvent());
		// 清空购物车数据
		EducateApplication.getCartDBService(activity).clearHistorys();

		activity.finish();
	}
}
