/*
 * Opens the developer-mode switching screen from SettingActivity when the bound view is clicked,
 * by starting the activity registered for the dev-change action key.
 */
package app.velrario.me.me.ui;

import android.view.View;

import app.velrario.me.base.IntentAction;

/**
 * 监听点击事件,点击开发者模式界面
 */
class DevChangeClickListener implements View.OnClickListener {

    final SettingActivity activity;
    DevChangeClickListener(SettingActivity act) {
        activity = act;
    }
    @Override
    public void onClick(View view) {
        activity.startActivityByKey(IntentAction.ACTION_DEV_CHANGE);
    }
}
