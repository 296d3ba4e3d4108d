/*
 * Confirms an address choice for UserAddrActivity, holding the chosen ShoppingOrderAddress
 * alongside the request. If the server accepts, it returns that address to the caller as a
 * RESULT_OK extra and finishes the activity. Both outcomes close the loading dialog; a failure
 * shows the message and leaves the activity open.
 */
package app.velrario.me.me.ui;

import android.app.Activity;
import android.os.Bundle;

import app.velrario.me.booklist.type.ShoppingOrderAddress;
import app.velrario.me.common.utils.EduCommonUtils;

import com.rentalor.appformwork.http.AjaxCallBack;
import com.rentalor.appformwork.utils.ToastUtils;

class SelectAddressCallback extends AjaxCallBack {

    final UserAddrActivity activity;
    final ShoppingOrderAddress address;
    SelectAddressCallback(UserAddrActivity act, ShoppingOrderAddress addr) {
        activity = act;
        address = addr;
    }

    public void handleSelectResponse(String result) {
        super.onSuccess(result);
        activity.dismissLoadDialog();
        if (EduCommonUtils.isRequestOk(activity, result)) {

            // 返回码
            Bundle data = new Bundle();
            // The address is stored under key_is_from_use, and the receiving screen has to read it
            // back with that same key.
            data.putParcelable("key_is_from_use", address);
            activity.setResultForKey(Activity.RESULT_OK, data);
            // 关闭
            activity.finish();
        }
    }

    @Override
    public void onSuccess(Object t) {
        handleSelectResponse((String) t);
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        super.onFailure(t, errorNo, strMsg);
        activity.dismissLoadDialog();
        ToastUtils.showMsg(activity, strMsg);
    }
}
