/*
 * Counts taps on a SettingActivity view in the activity's own devClickCount and shows the
 * developer-mode button once enough taps are made.
 */
package app.velrario.me.me.ui;

import android.view.View;

/**
 * 监听点击事件,累计点击次数后开启开发者模式
 */
class DevModeClickListener implements View.OnClickListener {

    final SettingActivity activity;
    DevModeClickListener(SettingActivity act) {
        activity = act;
    }
    @Override
    public void onClick(View view) {
        // With the count starting at 0, the first six taps only raise it to 6, and the seventh tap
        // and each later one call addDevModeButton.
        if (activity.devClickCount < 6) {
            activity.devClickCount++;
        } else {
            // 启动开发者模式
            activity.addDevModeButton();
        }
    }
}
