/*
 * Applies the result of the push-notification switch request for SettingActivity and treats the
 * activity's notifyEnabled field as the state being requested. An accepted reply copies that state
 * into the checkbox and into the stored IS_RECEIVE_NOTIFY setting. A rejected reply or a failed
 * request flips notifyEnabled back and leaves the checkbox and the setting unchanged. Every
 * outcome closes the loading dialog.
 */
package app.velrario.me.me.ui;

import app.velrario.me.common.utils.EduCommonUtils;

import com.rentalor.appformwork.http.AjaxCallBack;
import com.rentalor.appformwork.utils.ToastUtils;

/**
 * 设置消息推送的回调对象
 */
class NotifySwitchCallback extends AjaxCallBack {

    final SettingActivity activity;
    NotifySwitchCallback(SettingActivity act) {
        activity = act;
    }

    /**
     * 处理推送结果
     */
    public void handleNotifyResponse(String result) {
        super.onSuccess(result);
        activity.dismissLoadDialog();
        if (EduCommonUtils.isRequestOk(activity, result)) {
            activity.notifyCheckBox.setChecked(activity.notifyEnabled);
            // 设置应用配置
            activity.settings.IS_RECEIVE_NOTIFY.setValue(activity.notifyEnabled);
        } else {
            // A reply the server rejects is undone the same way as a network failure, by flipping
            // the flag back.
            activity.notifyEnabled = !activity.notifyEnabled;
        }
    }

    @Override
    public void onSuccess(Object t) {
        handleNotifyResponse((String) t);
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        super.onFailure(t, errorNo, strMsg);
        // 设置为原来的值
        activity.notifyEnabled = !activity.notifyEnabled;
        activity.dismissLoadDialog();
        ToastUtils.showMsg(activity, strMsg);
    }
}
