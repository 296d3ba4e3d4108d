/*
 * Receives the parsed ability category list for AddChildActivity, appends it to the activity's
 * list and renders it into the activity's ability layout, or shows a toast when the list is null
 * or empty. Success and failure both close the loading dialog and then, if the activity holds a
 * child code, ask it to load that child's detail. So the detail request follows the ability
 * request however that request ends.
 */
package app.velrario.me.me.ui;

import android.text.TextUtils;

import app.velrario.me.base.GsonCallBackHandler;
import app.velrario.me.me.type.AbilityCategrayBean;

import com.rentalor.appformwork.utils.ToastUtils;

/**
 * 获取小朋友能力值回调接口
 */
class AbilityCallback extends GsonCallBackHandler<AbilityCategrayBean> {

    final AddChildActivity activity;
    AbilityCallback(AddChildActivity act) {
        activity = act;
    }
    /**
     * 处理能力值
     */
    public void handleAbilityData(AbilityCategrayBean result) {
        activity.dismissLoadDialog();
        if (result != null && result.getData() != null && !result.getData().isEmpty()) {
            // Appends rather than replaces, so a second successful response adds its categories
            // after whatever the list already holds.
            activity.abilityCategories.addAll(result.getData());
            activity.renderAbilities(activity.abilityLayout, activity.abilityCategories);
        } else {
            ToastUtils.showMsg(activity.getActivity(), "没有获取到孩子能力数据");
        }
        loadChildDetail();
    }

    /**
     * The child's abilities are matched against the loaded list, so an existing child's detail is
     * asked for once the list has answered.
     */
    private void loadChildDetail() {
        if (!TextUtils.isEmpty(activity.childCode)) {
            activity.loadChildDetail();
        }
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        super.onFailure(t, errorNo, strMsg);
        activity.dismissLoadDialog();
        ToastUtils.showMsg(activity.getActivity(), strMsg);
        loadChildDetail();
    }

    @Override
    public void onResultSuccess(AbilityCategrayBean result) {
        handleAbilityData(result);
    }
}
