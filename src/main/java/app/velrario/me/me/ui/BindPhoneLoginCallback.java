/*
 * Completes a phone-number login. If the server accepts the reply and it yields a user code, the
 * bound phone, user code and token are stored in the activity's settings. The login is then
 * announced on the event bus and the activity is closed.
 */
package app.velrario.me.me.ui;

import android.text.TextUtils;

import app.velrario.me.common.event.LoginSuccessEvent;
import app.velrario.me.common.utils.EduCommonUtils;
import app.velrario.me.me.login.LoginListener;
import app.velrario.me.me.login.LoginParser;
import app.velrario.me.me.type.LoginInfo;

import com.rentalor.appformwork.bus.BusProvider;

class BindPhoneLoginCallback implements LoginListener {
    final LoginActivity activity;
    final String phone;

    BindPhoneLoginCallback(LoginActivity loginActivity, String phone) {
        this.activity = loginActivity;
        this.phone = phone;
    }

    @Override
    public void onLoginSucceeded(String respBody) {
        // If the request is rejected or no user code is parsed, nothing is stored and the activity
        // stays open.
        if (EduCommonUtils.isRequestOk(activity, respBody)) {
            LoginInfo info = LoginParser.parseLogin(respBody);
            if (info != null && !TextUtils.isEmpty(info.getUserCode())) {
                activity.settings.USER_BIND_PHONE.setValue(this.phone);
                activity.settings.LOGIN_USER_CODE.setValue(info.getUserCode());
                activity.settings.LOGIN_USER_TOKEN.setValue(info.getLoginToken());
                BusProvider.getInstance().post(new LoginSuccessEvent());
                activity.finish();
            }
        }
    }

    /**
     * A failed login is ignored, so the screen stays as it was.
     */
    @Override
    public void onLoginFailed() {
    }
}
