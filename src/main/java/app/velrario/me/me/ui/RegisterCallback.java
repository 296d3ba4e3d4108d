/*
 * Handles the reply to the password submission from RegisterActivity. Every reply closes the
 * loading dialog. If the server accepts and the parsed login carries a user code, the bound phone,
 * user code and token are saved to the activity's settings. A toast then confirms, a close event
 * and a login event go out on the bus, and the activity finishes. A failure shows the server
 * message.
 */
package app.velrario.me.me.ui;

import android.text.TextUtils;

import app.velrario.me.common.event.FinishActivityEvent;
import app.velrario.me.common.event.LoginSuccessEvent;
import app.velrario.me.common.utils.EduCommonUtils;
import app.velrario.me.me.login.LoginParser;
import app.velrario.me.me.type.LoginInfo;

import com.rentalor.appformwork.bus.BusProvider;
import com.rentalor.appformwork.http.AjaxCallBack;
import com.rentalor.appformwork.utils.ToastUtils;

/**
 * 登录回调对象
 */
class RegisterCallback extends AjaxCallBack {

    final RegisterActivity activity;
    RegisterCallback(RegisterActivity act) {
        activity = act;
    }

    /**
     * 处理登录结果
     */
    public void handleLoginResponse(String result) {
        super.onSuccess(result);
        activity.dismissLoadDialog();
        if (EduCommonUtils.isRequestOk(activity, result)) {
            LoginInfo login = LoginParser.parseLogin(result);
            // A null parse or an empty user code leaves the screen as it is, and this method does
            // nothing further.
            if (login != null && !TextUtils.isEmpty(login.getUserCode())) {
                activity.settings.USER_BIND_PHONE.setValue(activity.phone);
                // 保存用户信息
                activity.settings.LOGIN_USER_CODE.setValue(login.getUserCode());
                // Phone, code and token are saved before either event is posted, so anything
                // reacting to LoginSuccessEvent can already read the stored login.
                activity.settings.LOGIN_USER_TOKEN.setValue(login.getLoginToken());
                // 设置成功
                ToastUtils.showMsg(activity.getActivity(), "设置成功");
                // 关闭界面
                BusProvider.getInstance().post(new FinishActivityEvent());
                // 登录成功事件
                BusProvider.getInstance().post(new LoginSuccessEvent());
                // 关闭界面
                activity.finish();
            }
        }
    }

    @Override
    public void onSuccess(Object t) {
        handleLoginResponse((String) t);
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        super.onFailure(t, errorNo, strMsg);
        activity.dismissLoadDialog();
        ToastUtils.showMsg(activity.getActivity(), strMsg);
    }
}
