package app.velrario.me.me.type;

/**
 * Session credentials of a login: data.user_code and data.login_token, set by LoginParser.
 */
public class LoginInfo {
    private String mUserCode;
    private String mLoginToken;

    public String getUserCode() {
        return mUserCode;
    }

    public void setUserCode(String userCode) {
        mUserCode = userCode;
    }

    public String getLoginToken() {
        return mLoginToken;
    }

    public void setLoginToken(String loginToken) {
        mLoginToken = loginToken;
    }
}
