/*
 * Interprets the app server's reply to a third-party account login, with the result code choosing
 * the path. An unbound account opens the registration screen with the temporary user code. A
 * successful login stores the user code and token in settings, posts LoginSuccessEvent and closes
 * the login activity. Any other code shows the server message. The activity is reached through the
 * QqUserInfoCallBack and QqLoginCallback chain.
 */
package app.velrario.me.me.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import app.velrario.me.base.IntentAction;
import app.velrario.me.common.event.LoginSuccessEvent;
import app.velrario.me.me.login.LoginListener;
import app.velrario.me.me.login.LoginParser;
import app.velrario.me.me.type.LoginInfo;

import com.rentalor.appformwork.bus.BusProvider;
import com.rentalor.appformwork.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

class ThirdLoginCallback implements LoginListener {
    final QqUserInfoCallBack userInfoCallBack;

    ThirdLoginCallback(QqUserInfoCallBack qqUserInfoCallBack) {
        this.userInfoCallBack = qqUserInfoCallBack;
    }

    @Override
    public void onLoginSucceeded(String respBody) {
        try {
            JSONObject json = new JSONObject(respBody);
            int state = json.getInt("result");
            // optString gives an empty string when message is missing, so reading it never throws;
            // a missing result does throw.
            String msg = json.optString("message");
            // 10: account not bound yet, go to registration; 99: login succeeded
            if (state == 10) {
                ToastUtils.showMsg(userInfoCallBack.loginCallback.activity, msg);
                // The user code from data is passed to registration under key_user_code, together
                // with the register type.
                JSONObject data = json.optJSONObject("data");
                String tempCode = data.optString("user_code");
                Log.e("debug", "userCode=" + tempCode);
                Bundle params = new Bundle();
                params.putString("register_type", "关联登录绑定");
                params.putString("key_user_code", tempCode);
                userInfoCallBack.loginCallback.activity.startActivityByKey(IntentAction.ACTION_REGISTER, params);
            } else if (state == 99) {
                // Success needs a non-empty parsed user code; otherwise nothing is stored and the
                // activity stays open.
                LoginInfo info = LoginParser.parseLogin(respBody);
                if (info != null && !TextUtils.isEmpty(info.getUserCode())) {
                    this.userInfoCallBack.loginCallback.activity.settings.LOGIN_USER_CODE.setValue(info.getUserCode());
                    userInfoCallBack.loginCallback.activity.settings.LOGIN_USER_TOKEN.setValue(info.getLoginToken());
                    BusProvider.getInstance().post(new LoginSuccessEvent());
                    userInfoCallBack.loginCallback.activity.finish();
                }
            } else {
                ToastUtils.showMsg(userInfoCallBack.loginCallback.activity, msg);
            }
        } catch (JSONException e) {
            // Malformed JSON is only printed; the user sees no message.
            e.printStackTrace();
        }
    }

    /**
     * Failures are ignored.
     */
    @Override
    public void onLoginFailed() {
    }
}
