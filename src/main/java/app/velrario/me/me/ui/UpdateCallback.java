/*
 * Closes SettingActivity's loading dialog when the version check reports back, and does so in the
 * same way whether the check succeeds or fails.
 */
package app.velrario.me.me.ui;

import com.rentalor.appformwork.utils.CheckUpdateVersionUtils;

/**
 * 软件更新回调
 */
class UpdateCallback implements CheckUpdateVersionUtils.UpdateCallBack {

    final SettingActivity activity;
    UpdateCallback(SettingActivity act) {
        activity = act;
    }

    @Override
    public void onSuccess() {
        activity.dismissLoadDialog();
    }

    @Override
    public void onFail() {
        activity.dismissLoadDialog();
    }
}
