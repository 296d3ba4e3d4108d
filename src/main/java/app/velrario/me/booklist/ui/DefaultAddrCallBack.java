/*
 * Receives the parsed default-address reply for PayBookActivity, dismisses the loading dialog and
 * binds the address through bindAddress. A null bean or null data is treated as having no default
 * address and is shown as a toast. Transport failures also dismiss the dialog and show the failure
 * text.
 */
package app.velrario.me.booklist.ui;

import app.velrario.me.base.GsonCallBackHandler;
import app.velrario.me.common.type.DefaultAddrBean;

import com.rentalor.appformwork.utils.ToastUtils;

/**
 * handle http default address 
 */
class DefaultAddrCallBack extends GsonCallBackHandler<DefaultAddrBean> {

	private final PayBookActivity activity;

	DefaultAddrCallBack(PayBookActivity activity){
		
		this.activity = activity;
	}
	
	public void onResultSuccess(DefaultAddrBean arg0) {
		
		handleDefaultAddr(arg0);
	}
	
	public void handleDefaultAddr(DefaultAddrBean bean) {
		
		activity.dismissLoadDialog();
		
		if(bean == null || bean.getData() == null){
			
			ToastUtils.showMsg(activity, "没有默认地址");
			
		} else {
			
			activity.bindAddress(bean.getData());
		}
	}
	
	public void onFailure(Throwable arg0, int arg1, String arg2) {
		
		super.onFailure(arg0, arg1, arg2);
		
		activity.dismissLoadDialog();
		
		ToastUtils.showMsg(activity, arg2);
	}
}
