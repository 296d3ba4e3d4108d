/*
 * Handles the profile reply fetched after third-party authorization. It closes the loading dialog
 * and parses the user info. When parsing succeeds, it starts the platform login with type "2", the
 * parsed info and the kept access token, and passes the outcome to ThirdLoginCallback.
 */
package app.velrario.me.me.ui;

import app.velrario.me.me.login.LoginParser;
import app.velrario.me.me.type.UserInfo;

import com.rentalor.appformwork.http.AjaxCallBack;
import com.rentalor.appformwork.utils.ToastUtils;

class QqUserInfoCallBack extends AjaxCallBack {
    final QqLoginCallback loginCallback;
    final String accessToken;

    QqUserInfoCallBack(QqLoginCallback qqLoginCallback, String token) {
        this.loginCallback = qqLoginCallback;
        this.accessToken = token;
    }

    @Override
    public void onSuccess(Object obj) {
        String respBody = (String) obj;
        super.onSuccess(respBody);
        loginCallback.activity.dismissLoadDialog();
        UserInfo info = LoginParser.parseUserInfo(respBody, true);
        // A reply that does not parse ends silently, with the dialog already closed.
        if (info != null) {
            loginCallback.activity.loginHelper.startPlatformLogin("2", info, this.accessToken, new ThirdLoginCallback(this));
        }
    }

    @Override
    public void onFailure(Throwable throwable, int errorNo, String strMsg) {
        super.onFailure(throwable, errorNo, strMsg);
        loginCallback.activity.dismissLoadDialog();
        ToastUtils.showMsg(loginCallback.activity, strMsg);
    }
}
