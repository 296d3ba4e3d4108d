/*
 * Handles the server reply to a return-book request made from a title-bar activity. Whether the
 * reply succeeds or fails, it first closes the activity's loading dialog, then either shows a
 * toast or opens the order detail screen with the returned order.
 */
package app.velrario.me.me;

import android.os.Bundle;

import app.velrario.me.base.GsonCallBackHandler;
import app.velrario.me.base.IntentAction;
import app.velrario.me.me.type.UserBackBookBean;
import app.velrario.me.me.type.UserBookCartList;

import com.rentalor.appformwork.base.BaseTitleActvity;
import com.rentalor.appformwork.utils.ToastUtils;

final class BackBookCallback extends GsonCallBackHandler<UserBackBookBean> {
	final BaseTitleActvity activity;

	BackBookCallback(BaseTitleActvity activity) {
		this.activity = activity;
	}

	public void handleBackBook(UserBackBookBean book) {
		super.onResultSuccess(book);
		activity.dismissLoadDialog();
		// Any result code other than 99 shows the server message and stops. A null reply, or code
		// 99 without data, falls through to the final fallback toast. Data without an order shows
		// nothing more.
		if (book != null && book.getResult() != 99) {
			ToastUtils.showMsg(activity, book.getMessage());
		} else if (book != null && (book.getData()) != null) {
			UserBookCartList bookCartList = book.getData().getOrder();
			if (bookCartList != null) {
				Bundle bundle = new Bundle();
				bundle.putBoolean("type_from", true);
				bundle.putParcelable("key_detail_data", bookCartList);
				activity.startActivityByKey(
						IntentAction.ACTION_ME_BOOK_LIST_DETAIL, bundle);
			}
		} else
			ToastUtils.showMsg(activity, "没有获取到还书单数据");
	}

	@Override
	public void onFailure(Throwable t, int errorNo, String message) {
		super.onFailure(t, errorNo, message);
		activity.dismissLoadDialog();
		ToastUtils.showMsg(activity, message);
	}

	@Override
	public void onResultSuccess(UserBackBookBean object) {
		handleBackBook(object);
	}

}
