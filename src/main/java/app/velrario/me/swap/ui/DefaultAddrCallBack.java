/*
 * Handles the default-address reply for SwapOrderActivity. The loading dialog is closed either
 * way. A bean with data fills the address form, and any other reply shows a toast. A failure shows
 * the server message.
 */
package app.velrario.me.swap.ui;

import app.velrario.me.base.GsonCallBackHandler;
import app.velrario.me.common.type.DefaultAddrBean;

import com.rentalor.appformwork.utils.ToastUtils;

/**
 * Story: 读取默认地址回调处理
 */

class DefaultAddrCallBack extends GsonCallBackHandler<DefaultAddrBean> {

    final SwapOrderActivity activity;

    DefaultAddrCallBack(SwapOrderActivity activity) {
        this.activity = activity;
    }

    public void onDefaultAddrLoaded(DefaultAddrBean object) {
        activity.dismissLoadDialog();
        // A null bean and a bean without data both count as having no default address.
        if (object != null && object.getData() != null) {
            activity.fillAddress(object.getData());
        } else {
            ToastUtils.showMsg(activity, "没有默认地址");
        }
    }

    public void onFailure(Throwable error, int errorCode, String message) {
        super.onFailure(error, errorCode, message);
        activity.dismissLoadDialog();
        ToastUtils.showMsg(activity, message);
    }

    public void onResultSuccess(DefaultAddrBean object) {
        this.onDefaultAddrLoaded(object);
    }
}
