/*
 * Delivers the HTTP result of a platform login back to the LoginRequest that started it. On either
 * outcome it dismisses that request's loading dialog and then notifies the request's listener, if
 * one is set. On failure it also shows the error message as a toast. It reads the activity and
 * listener fields when the callback fires, not when it is built.
 */
package app.velrario.me.me.login;

import com.rentalor.appformwork.http.AjaxCallBack;
import com.rentalor.appformwork.utils.ToastUtils;

class LoginCallback extends AjaxCallBack {

    final LoginRequest outerRequest;

    LoginCallback(LoginRequest request) {
        outerRequest = request;
    }

    public void onLoginResult(String loginJson) {
        super.onSuccess(loginJson);
        outerRequest.activity.dismissLoadDialog();
        if (outerRequest.listener != null) {
            outerRequest.listener.onLoginSucceeded(loginJson);
        }
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        super.onFailure(t, errorNo, strMsg);
        outerRequest.activity.dismissLoadDialog();
        ToastUtils.showMsg(outerRequest.activity, strMsg);
        if (outerRequest.listener != null) {
            outerRequest.listener.onLoginFailed();
        }
    }

    @Override
    public void onSuccess(Object t) {
        // The cast assumes the response arrives as a String; any other type throws
        // ClassCastException before the dialog is dismissed.
        onLoginResult((String)t);
    }
}
