/*
 * Handles the cart-list response for BooklistFragment. It stops the pull-to-refresh spinner on
 * both success and failure. On result 99, it either shows the returned order or, when no order
 * comes back, clears the local cart database. A failure shows the message as a toast.
 */
package app.velrario.me.booklist;

import app.velrario.me.base.GsonCallBackHandler;
import app.velrario.me.booklist.type.ShoppingCarListBean;

import com.rentalor.appformwork.utils.ToastUtils;

final class CartListCallBack extends GsonCallBackHandler<ShoppingCarListBean> {
	final BooklistFragment fragment;

	CartListCallBack(BooklistFragment fragment) {
		this.fragment = fragment;
	}

	public void handleCart(ShoppingCarListBean response) {
		fragment.refreshLayout.refreshComplete();
		// Responses with any result other than 99 change nothing beyond stopping the spinner.
		if (response != null && response.getResult() == 99) {
			if (response.getData() == null || response.getData().getOrder() == null) {
				fragment.cartService.clearHistorys();
			} else {
				fragment.showOrder(response.getData().getOrder());
			}
		}
	}

	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {
		super.onFailure(t, errorNo, strMsg);
		fragment.refreshLayout.refreshComplete();
		ToastUtils.showMsg(fragment.getActivity(), strMsg);
	}

	@Override
	public void onResultSuccess(ShoppingCarListBean t) {
		handleCart(t);
	}
}
