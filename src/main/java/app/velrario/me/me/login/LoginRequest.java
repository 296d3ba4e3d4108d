/*
 * Starts a login either with an account and password, sent as a GET with query pairs, or with a
 * platform token plus profile fields, sent as a form POST. Both paths show the activity's loading
 * dialog first. Both end by dismissing it and calling the stored LoginListener. Password login
 * uses this object as its own HTTP callback, while platform login hands results to a LoginCallback
 * that reads this object's activity and listener fields. Only one listener is held, so a second
 * start call before the first reply sends the earlier result to the newer listener.
 */
package app.velrario.me.me.login;

import app.velrario.me.EducateApplication;
import app.velrario.me.base.EducateSettings;
import app.velrario.me.common.utils.EduCommonUtils;
import app.velrario.me.common.utils.EduUrls;
import app.velrario.me.me.type.UserInfo;

import com.rentalor.appformwork.base.BaseTitleActvity;
import com.rentalor.appformwork.core.FinalHttp;
import com.rentalor.appformwork.http.AjaxCallBack;
import com.rentalor.appformwork.http.AjaxParams;
import com.rentalor.appformwork.utils.ToastUtils;

import org.apache.http.message.BasicNameValuePair;

public class LoginRequest extends AjaxCallBack {

    BaseTitleActvity activity;

    private EducateSettings settings;

    private String passportMethod;

    private boolean enabled = true;

    LoginListener listener;

    private FinalHttp http;

    public LoginRequest(BaseTitleActvity parent) {
        activity = parent;
        activity.addLifeCycleListener(this);
        http = activity.getFinalHttp();
        settings = EducateApplication.getSettings(parent);
    }

    private void requestPlatformLogin(UserInfo info, String token) {
        activity.showLoadDialog();
        AjaxParams params = new AjaxParams();
        params.put("avatar_url", info.getAvatarPicUrl());
        params.put("nick_name", info.getNick());
        // The form takes strings, so a sex of 1 is sent as "1".
        String userSex = "" + info.getUserSex();
        params.put("user_sex", userSex);
        params.put("passport_method", passportMethod);
        params.put("passport_token", token);
        http.post(EduUrls.LOGIN_PLATFORM_URL, params, new LoginCallback(this));
    }
    private void requestPasswordLogin(String account, String password) {
        activity.showLoadDialog();
        // Only the value returned by getEncryptPassword goes into the query, never the raw
        // password.
        String encryptedPW = EduCommonUtils.getEncryptPassword(password);

        BasicNameValuePair mobile = new BasicNameValuePair("mobile", account);
        BasicNameValuePair pw = new BasicNameValuePair("login_password", encryptedPW);

        String loginUrl = EduUrls.getUrlAppendPath(EduUrls.LOGIN_URL, mobile, pw);
        http.get(loginUrl, this);
    }

    public void onLoginResult(String loginJson) {
        activity.dismissLoadDialog();
        if (listener != null) {
            listener.onLoginSucceeded(loginJson);
        }
    }

    public void startPlatformLogin(String platform, UserInfo info, String token, LoginListener listener) {
        // Must be stored before requestPlatformLogin runs, since that method copies it into
        // passport_method.
        this.passportMethod = platform;
        this.listener = listener;
        requestPlatformLogin(info, token);
    }
    public void startPasswordLogin(String account, String password, LoginListener listener) {
        this.listener = listener;
        requestPasswordLogin(account, password);
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        super.onFailure(t, errorNo, strMsg);
        activity.dismissLoadDialog();
        ToastUtils.showMsg(activity, strMsg);
        if (listener != null) {
            listener.onLoginFailed();
        }
    }

    @Override
    public void onSuccess(Object t) {
        // The cast requires the framework to deliver a String; any other type throws
        // ClassCastException.
        onLoginResult((String)t);
    }
}
