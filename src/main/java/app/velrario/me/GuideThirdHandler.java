/*
 * Response handler for the save request sent by GuideCategoryFragment. On success it closes the
 * loading dialog. A result code of 99 refills the activity's mThirdList with the returned books,
 * or shows a toast if none came back, and moves to the last step in both cases. Any other code
 * shows the server message. A network failure closes the dialog and shows the error.
 */
package app.velrario.me;

import app.velrario.me.base.GsonCallBackHandler;
import app.velrario.me.base.type.GuideThirdBean;

import com.rentalor.appformwork.utils.ToastUtils;

/**
 * 保存一级分类数据回调
 */
class GuideThirdHandler extends GsonCallBackHandler<GuideThirdBean> {
    final GuideCategoryFragment fragment;

    // 保存一级分类数据回调
    GuideThirdHandler(GuideCategoryFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onResultSuccess(GuideThirdBean t) {
        handleResult(t);
    }

    public void handleResult(GuideThirdBean t) {
        fragment.activity.dismissLoadDialog();
        // 99 is the only result treated as success here. The list is cleared first, so books from
        // an earlier submit do not remain.
        if (t.getResult() == 99) {
            // 添加列表数据
            fragment.activity.mThirdList.clear();
            if (t != null && t.getData() != null && !t.getData().isEmpty()) {
                fragment.activity.mThirdList.addAll(t.getData());
            } else {
                ToastUtils.showMsg(fragment.activity, "没有获取到图书数据");
            }
            // This also runs when no books came back, so the last step then opens with an empty
            // list.
            fragment.activity.toLastSetpFragment();
        } else {
            ToastUtils.showMsg(fragment.activity, t.getMessage());
        }
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        super.onFailure(t, errorNo, strMsg);
        fragment.activity.dismissLoadDialog();
        ToastUtils.showMsg(fragment.getActivity(), strMsg);
    }
}
