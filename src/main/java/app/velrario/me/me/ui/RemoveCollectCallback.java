/*
 * Handles the remove-favourite response for one list position. After the loading dialog is
 * dismissed, an OK response shows a success toast, removes the item at that position from the
 * adapter and refreshes the list. A failure shows the message as a toast.
 */
package app.velrario.me.me.ui;

import app.velrario.me.common.utils.EduCommonUtils;
import app.velrario.me.find.type.DetailData;

import com.rentalor.appformwork.http.AjaxCallBack;
import com.rentalor.appformwork.utils.ToastUtils;

/**
 * 移除收藏回调
 */
class RemoveCollectCallback extends AjaxCallBack {
    final MyCollectActivity activity;
    /**
     * This is the adapter index of the item to remove, fixed when the callback is created.
     */
    final int position;
    RemoveCollectCallback(MyCollectActivity a, int p) {
        super();
        activity = a;
        position = p;
    }

    public void onRemoveSuccess(String response) {
        super.onSuccess(response);
        activity.dismissLoadDialog();

        if (EduCommonUtils.isRequestOk(activity, response)) {
            ToastUtils.showMsg(activity, "移除成功");
            // The item is looked up by index and then removed as an object, so position 2 removes
            // the third item.
            DetailData data = (DetailData) activity.adapter.getItem(position);
            activity.adapter.remove(data); // 删除对应的对象，更新列表
            activity.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        super.onFailure(t, errorNo, strMsg);
        activity.dismissLoadDialog();
        ToastUtils.showMsg(activity, strMsg);
    }

    @Override
    public void onSuccess(Object obj) {
        onRemoveSuccess((String) obj);
    }
}
