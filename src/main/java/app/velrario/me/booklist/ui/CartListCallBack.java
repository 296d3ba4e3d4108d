/*
 * Takes the parsed cart list reply for PayBookActivity and passes its data to bindOrderData. A
 * toast is shown instead when the bean is null, the result code is not 99, or the data or its
 * order is null. Every path first dismisses the loading dialog.
 */
package app.velrario.me.booklist.ui;

import app.velrario.me.base.GsonCallBackHandler;
import app.velrario.me.booklist.type.ShoppingCarListBean;

import com.rentalor.appformwork.utils.ToastUtils;

/** handle http cartlist */
class CartListCallBack extends GsonCallBackHandler<ShoppingCarListBean> {
	
	private final PayBookActivity activity;
	
	CartListCallBack(PayBookActivity activity){
		this.activity = activity;
	}

	@Override
	public void onResultSuccess(ShoppingCarListBean bean) {
		handleCartList((ShoppingCarListBean)bean);
	}

	@Override
	public void onFailure(Throwable arg0, int statusCode, String ref) {
		super.onFailure(arg0, statusCode, ref);
		activity.dismissLoadDialog();
		ToastUtils.showMsg(activity.getActivity(), ref);
	}
	
	public void handleCartList(ShoppingCarListBean bean){
		activity.dismissLoadDialog();
		if(bean==null){
			ToastUtils.showMsg(activity.getActivity(), "数据为空");
		}else if(bean.getResult() != 99) {
			ToastUtils.showMsg(activity.getActivity(), bean.getMessage());
		}else{
			if(bean.getData() != null && bean.getData().getOrder() != null){
				activity.bindOrderData(bean.getData());
			}else{
				ToastUtils.showMsg(activity.getActivity(), "数据为空");
			}
		}
	}
}
