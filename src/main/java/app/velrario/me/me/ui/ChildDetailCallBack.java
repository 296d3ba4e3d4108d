/*
 * Receives a parsed child-detail reply for the add-child screen and closes the loading dialog. It
 * then either hands the child record to fillChildDetail or shows a toast saying why it cannot.
 */
package app.velrario.me.me.ui;

import app.velrario.me.base.GsonCallBackHandler;
import app.velrario.me.me.type.ChildDetailBean;

import com.rentalor.appformwork.utils.ToastUtils;

class ChildDetailCallBack extends GsonCallBackHandler<ChildDetailBean> {
    final AddChildActivity activity;

    ChildDetailCallBack(AddChildActivity addChildActivity) {
        this.activity = addChildActivity;
    }

    @Override
    public void onResultSuccess(ChildDetailBean obj) {
        ChildDetailBean res = (ChildDetailBean) obj;
        activity.dismissLoadDialog();
        // Checked in order: a missing reply shows the empty-data message, and a result other than
        // 99 shows the server's own message. A success reply with no data or no child also shows
        // the empty-data message.
        if (res == null) {
            ToastUtils.showMsg(activity.getActivity(), "数据为空");
        } else if (res.getResult() != 99) {
            ToastUtils.showMsg(activity, res.getMessage());
        } else if (res.getData() == null || res.getData().getChild() == null) {
            ToastUtils.showMsg(activity.getActivity(), "数据为空");
        } else {
            activity.fillChildDetail(res.getData().getChild());
        }
    }

    /**
     * Network failures also close the dialog and show the error text.
     */
    @Override
    public void onFailure(Throwable throwable, int code, String strMsg) {
        super.onFailure(throwable, code, strMsg);
        activity.dismissLoadDialog();
        ToastUtils.showMsg(activity.getActivity(), strMsg);
    }
}
