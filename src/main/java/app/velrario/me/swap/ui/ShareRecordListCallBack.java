/*
 * Handles the record-list reply for SwapBookRecordActivity. Success and failure both first stop
 * the list's refresh and load-more states and close the loading dialog. Success then either passes
 * the data to the activity or shows an empty view. Failure shows the message in a toast.
 */
package app.velrario.me.swap.ui;

import android.graphics.Color;
import android.graphics.drawable.Drawable;

import app.velrario.me.base.GsonCallBackHandler;
import app.velrario.me.swap.type.ShareRecordListBean;

import com.rentalor.appformwork.base.AppMaterial;
import com.rentalor.appformwork.fonticon.IcomoonIcon;
import com.rentalor.appformwork.utils.ToastUtils;

class ShareRecordListCallBack extends GsonCallBackHandler<ShareRecordListBean> {

    final SwapBookRecordActivity activity;

    ShareRecordListCallBack(SwapBookRecordActivity activity) {
        this.activity = activity;
    }

    public void onListLoaded(ShareRecordListBean object) {
        activity.listView.stopRefresh();
        activity.listView.stopLoadMore();
        activity.dismissLoadDialog();
        // A null bean, null data, null list or empty list all clear the adapter and show the empty
        // view, so an empty later page also clears rows already shown.
        if (object == null || object.getData() == null || object.getData().getList() == null || object.getData().getList().isEmpty()) {
            activity.adapter.setData(null);
            // no records: show empty view
            Drawable topIcon = AppMaterial.getDrawable(IcomoonIcon.ICON_UNIE800, Color.parseColor("#dddcdc"), 56, 67);
            activity.setCommonEmptyView(topIcon, "没有相关记录");
        } else {
            activity.handleListData(object.getData());
        }
    }

    public void onFailure(Throwable error, int errorCode, String message) {
        super.onFailure(error, errorCode, message);
        activity.listView.stopRefresh();
        activity.listView.stopLoadMore();
        activity.dismissLoadDialog();
        ToastUtils.showMsg(activity.getActivity(), message);
    }

    public void onResultSuccess(ShareRecordListBean object) {
        this.onListLoaded(object);
    }
}
