/*
 * Handles the server's reply to the verification-code check sent by PhoneRegisterFragment,
 * reaching the host RegisterActivity through the fragment. Every reply closes the loading dialog.
 * When EduCommonUtils accepts the reply, registration mode moves on to the password step.
 * Quick-login mode either stores the bound phone, user code and token and closes the screens, or
 * falls back to the password step when the reply has no user code. A failure shows the server
 * message as a toast.
 */
package app.velrario.me.me.ui;

import android.text.TextUtils;

import app.velrario.me.common.event.FinishActivityEvent;
import app.velrario.me.common.utils.EduCommonUtils;
import app.velrario.me.me.login.LoginParser;
import app.velrario.me.me.type.LoginInfo;

import com.rentalor.appformwork.bus.BusProvider;
import com.rentalor.appformwork.http.AjaxCallBack;
import com.rentalor.appformwork.utils.ToastUtils;

/**
 * 绑定手机号码回调
 */
class BindPhoneCallback extends AjaxCallBack {

    final PhoneRegisterFragment fragment;
    BindPhoneCallback(PhoneRegisterFragment frag) {
        fragment = frag;
    }

    public void handleBindResponse(String result) {
        super.onSuccess(result);
        fragment.activity.dismissLoadDialog();
        if (EduCommonUtils.isRequestOk(fragment.activity, result)) {
            if (fragment.activity.isRegister) {
                // 提交成功
                fragment.activity.showPasswordFragment();
            } else {
                // 判断是否直接登录
                LoginInfo login = LoginParser.parseLogin(result);
                // A null parse and an empty user code both count as not logged in, and both send
                // the user to set a password.
                if (login != null && !TextUtils.isEmpty(login.getUserCode())) {
                    // 获取到用户信息
                    // 绑定成功则重新保存绑定电话号码
                    fragment.activity.settings.USER_BIND_PHONE.setValue(fragment.activity.phone);
                    // 保存登录信息
                    fragment.activity.settings.LOGIN_USER_CODE.setValue(login.getUserCode());
                    fragment.activity.settings.LOGIN_USER_TOKEN.setValue(login.getLoginToken());
                    // 设置成功
                    ToastUtils.showMsg(fragment.getActivity(), "设置成功");
                    // 关闭界面
                    BusProvider.getInstance().post(new FinishActivityEvent());
                    // Posting the event reaches whatever listens on the bus; finishing here closes
                    // this screen whether or not it listens.
                    fragment.activity.finish();
                } else {
                    // 输入密码
                    fragment.activity.showPasswordFragment();
                }
            }
        }
    }

    @Override
    public void onSuccess(Object t) {
        // The reply body is cast to String, so a body of any other type throws here.
        handleBindResponse((String) t);
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        super.onFailure(t, errorNo, strMsg);
        fragment.activity.dismissLoadDialog();
        ToastUtils.showMsg(fragment.getActivity(), strMsg);
    }
}
