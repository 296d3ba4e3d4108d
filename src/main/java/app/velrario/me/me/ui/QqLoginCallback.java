/*
 * Receives the result of the third-party account authorization started from the login screen. On
 * completion it reads the access token and openid; if both are present it fetches the account's
 * basic profile and hands the reply to QqUserInfoCallBack along with the token. Missing values,
 * errors and cancellation each end with a toast.
 */
package app.velrario.me.me.ui;

import android.os.Bundle;
import android.text.TextUtils;

import com.rentalor.appformwork.utils.ToastUtils;
import com.rentalor.sharesdk.OpenAccountManager;
import com.rentalor.sharesdk.core.PlatformEntity;

class QqLoginCallback implements OpenAccountManager.ReslutCallback {
    final LoginActivity activity;

    QqLoginCallback(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public void onError(int platformId, PlatformEntity entity, String errMsg) {
        ToastUtils.showMsg(activity, errMsg);
    }

    @Override
    public void onComplete(int platformId, PlatformEntity entity, Bundle authInfo) {
        String token = authInfo.getString("access_token");
        String openId = authInfo.getString("openid");
        // Both values are needed for the profile request; if either is null or empty, no request
        // is sent.
        if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(openId)) {
            activity.showLoadDialog();
            String requestUrl = "https://graph.qq.com/user/get_simple_userinfo?oauth_consumer_key=YOUR_QQ_APP_ID&access_token=" + token + "&openid=" + openId + "&format=json";
            activity.getFinalHttp().get(requestUrl, new QqUserInfoCallBack(this, token));
            // Returning here skips the failure toast below.
            return;
        }
        ToastUtils.showMsg(activity, "获取登录信息失败");
    }

    @Override
    public void onCancel(int platformId, PlatformEntity entity) {
        ToastUtils.showMsg(activity, "取消登录");
    }
}
