package app.velrario.me.me.ui;

import android.os.Bundle;
import android.text.TextUtils;

import app.velrario.me.me.login.LoginParser;
import app.velrario.me.me.type.UserInfo;

import com.rentalor.appformwork.utils.ToastUtils;
import com.rentalor.sharesdk.core.PlatformEntity;

/**
 * WeChat sign-in. Like the QQ one, the authorization's access token and openid fetch the profile
 * (WeChat's sns/userinfo: nickname, sex, headimgurl), which goes to the passport login; its answer
 * is handled by ThirdLoginCallback.
 */
class WechatLoginCallback extends QqLoginCallback {

    /**
     * passport_method of a WeChat account (QQ sends "2").
     */
    static final String PASSPORT_METHOD = "1";

    WechatLoginCallback(LoginActivity loginActivity) {
        super(loginActivity);
    }

    @Override
    public void onComplete(int platformId, PlatformEntity entity, Bundle authInfo) {
        String token = authInfo.getString("access_token");
        String openId = authInfo.getString("openid");
        if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(openId)) {
            activity.showLoadDialog();
            String requestUrl = "https://api.weixin.qq.com/sns/userinfo?access_token=" + token + "&openid=" + openId;
            activity.getFinalHttp().get(requestUrl, new WechatUserInfoCallBack(this, token));
            return;
        }
        ToastUtils.showMsg(activity, "获取登录信息失败");
    }

    static class WechatUserInfoCallBack extends QqUserInfoCallBack {

        WechatUserInfoCallBack(WechatLoginCallback loginCallback, String token) {
            super(loginCallback, token);
        }

        @Override
        public void onSuccess(Object obj) {
            loginCallback.activity.dismissLoadDialog();
            UserInfo info = LoginParser.parseUserInfo((String) obj, false);
            if (info != null) {
                loginCallback.activity.loginHelper.startPlatformLogin(PASSPORT_METHOD, info, accessToken, new ThirdLoginCallback(this));
            }
        }
    }
}
