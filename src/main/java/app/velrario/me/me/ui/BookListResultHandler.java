/*
 * Gson callback for the order list request that drives fields of the owning MeBookListActivity.
 * Both success and failure end the list's refresh and load-more and close the loading dialog
 * before anything else.
 */
package app.velrario.me.me.ui;

import android.graphics.Color;
import android.graphics.drawable.Drawable;

import app.velrario.me.base.GsonCallBackHandler;
import app.velrario.me.me.type.UserBookCartListBean;

import com.rentalor.appformwork.base.AppMaterial;
import com.rentalor.appformwork.fonticon.IcomoonIcon;
import com.rentalor.appformwork.utils.ToastUtils;

/**
 * Order list response: stops the list's refresh and load-more, closes the dialog, then shows the
 * page or, when there is no order at all, the empty view.
 */
class BookListResultHandler extends GsonCallBackHandler<UserBookCartListBean> {

	final MeBookListActivity activity;

	BookListResultHandler(MeBookListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResultSuccess(UserBookCartListBean bean) {
		// Both spinners are stopped, so whichever gesture started the request ends, whatever the
		// outcome.
		activity.bookList.stopRefresh();
		activity.bookList.stopLoadMore();
		activity.dismissLoadDialog();
		if (bean == null || bean.getData() == null || bean.getData().getList() == null
				|| bean.getData().getList().isEmpty()) {
			// A null bean, null data, null list or empty list all land here, and the adapter is
			// cleared before the empty view is set.
			activity.cartAdapter.setData(null);
			Drawable topIcon = AppMaterial.getDrawable(IcomoonIcon.ICON_UNIE800, Color.parseColor("#dddcdc"), 56, 67);
			activity.setCommonEmptyView(topIcon, "没有相关记录");
		} else {
			activity.applyCartData(bean.getData());
		}
	}

	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {
		super.onFailure(t, errorNo, strMsg);
		activity.bookList.stopRefresh();
		activity.bookList.stopLoadMore();
		activity.dismissLoadDialog();
		// The message goes to a toast; the adapter is not touched, so rows already shown stay.
		ToastUtils.showMsg(activity.getActivity(), strMsg);
	}
}
