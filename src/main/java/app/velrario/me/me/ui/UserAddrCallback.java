/*
 * Receives the parsed address list for UserAddrActivity and passes it to showAddrList, or shows a
 * toast when there is no list. In isFromUse mode the toast asks the user to create an address;
 * otherwise it says none exist. Both outcomes close the loading dialog first.
 */
package app.velrario.me.me.ui;

import app.velrario.me.base.GsonCallBackHandler;
import app.velrario.me.me.type.UserAddrBean;

import com.rentalor.appformwork.utils.ToastUtils;

class UserAddrCallback extends GsonCallBackHandler<UserAddrBean> {

    final UserAddrActivity activity;
    UserAddrCallback(UserAddrActivity act) {
        activity = act;
    }
    public void handleAddressData(UserAddrBean result) {

        activity.dismissLoadDialog();
        // A non-null but empty list still goes to showAddrList, so the toast appears only for a
        // null body or null data.
        if (result != null && result.getData() != null) {
            // 显示列表
            activity.showAddrList(result.getData());
        } else {
            if (activity.isFromUse) {
                // 没有地址信息
                ToastUtils.showMsg(activity, "请创建收书地址");
            } else {
                // 没有地址信息
                ToastUtils.showMsg(activity, "还没有地址信息");
            }
        }
    }

    @Override
    public void onResultSuccess(UserAddrBean result) {
        handleAddressData(result);
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        super.onFailure(t, errorNo, strMsg);

        activity.dismissLoadDialog();
        ToastUtils.showMsg(activity.getActivity(), strMsg);
    }
}
