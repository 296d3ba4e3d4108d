/*
 * Turns response JSON into model objects: login credentials from the "data" object, and profile
 * fields from one of two JSON layouts chosen by a flag. Both methods report bad input by returning
 * null instead of throwing.
 */
package app.velrario.me.me.login;

import android.text.TextUtils;

import app.velrario.me.me.type.LoginInfo;
import app.velrario.me.me.type.UserInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginParser {

    public static LoginInfo parseLogin(String result) {

        LoginInfo info = null;
        // TextUtils.isEmpty covers both null and "". Null is also returned when the JSON is
        // malformed or "data" is missing or not an object. optString fills absent keys with "", so
        // {"data":{"user_code":"u1"}} yields user code "u1" and login token "".
        if (!TextUtils.isEmpty(result)) {
            try {
                JSONObject json = new JSONObject(result);
                JSONObject data = json.optJSONObject("data");
                if (data != null) {
                    String userCode = data.optString("user_code");
                    String loginToken = data.optString("login_token");

                    info = new LoginInfo();
                    info.setUserCode(userCode);
                    info.setLoginToken(loginToken);
                }
            } catch (JSONException e) {
                // ignore parse error
                e.printStackTrace();
            }
        }
        return info;
    }

    public static UserInfo parseUserInfo(String result, boolean isPlatform) {
        UserInfo info = null;
        // This method has no emptiness check: "" makes the JSONObject constructor throw
        // JSONException, and the catch below turns that into a null return.
        try {
            JSONObject json = new JSONObject(result);
            info = new UserInfo();
            if (isPlatform) {
                String platformSex = json.optString("gender");
                // Only an exact match of "gender" with this string maps to 1; any other value,
                // including a missing key, maps to 0. The other layout reads "sex" with optInt,
                // which also gives 0 when the key is absent.
                if ("男".equals(platformSex)) {
                    info.setUserSex(1);
                } else {
                    info.setUserSex(0);
                }
                info.setAvatarPicUrl(json.optString("figureurl_1"));
            } else {
                info.setUserSex(json.optInt("sex"));
                info.setAvatarPicUrl(json.optString("headimgurl"));
            }
            info.setNick(json.optString("nickname"));
        } catch (JSONException e) {
            e.printStackTrace();
            info = null;
        }
        return info;
    }

}
