/*
 * Handles the favourites-list response. After the loading dialog is dismissed, the list is shown
 * when data is present. When the bean or its data is null, a toast says nothing has been collected
 * yet. A failure shows the server message as a toast.
 */
package app.velrario.me.me.ui;

import app.velrario.me.base.GsonCallBackHandler;
import app.velrario.me.me.type.CollectListBean;

import com.rentalor.appformwork.utils.ToastUtils;

class CollectListCallback extends GsonCallBackHandler<CollectListBean> {
    final MyCollectActivity activity;
    CollectListCallback(MyCollectActivity a) { activity = a; }

    public void onCollectListLoaded(CollectListBean infos) {
        // The base handler's success step runs before any UI work.
        super.onResultSuccess(infos);
        activity.dismissLoadDialog();
        if (infos != null && infos.getData() != null) {
            activity.showList(infos.getData());
        } else {
            ToastUtils.showMsg(activity, "还没有收藏书本哦");
        }
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        super.onFailure(t, errorNo, strMsg);
        activity.dismissLoadDialog();
        ToastUtils.showMsg(activity, strMsg);
    }

    @Override
    public void onResultSuccess(CollectListBean obj) {
        onCollectListLoaded(obj);
    }
}
