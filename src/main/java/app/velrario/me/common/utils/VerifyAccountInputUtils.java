package app.velrario.me.common.utils;

import android.content.Context;
import android.text.TextUtils;

import com.rentalor.appformwork.utils.ToastUtils;
import com.rentalor.appformwork.utils.VerifyUtils;

/**
 * Checks of what a person types for an account, with a toast that says what is wrong.
 */
public class VerifyAccountInputUtils {

    /** True for a mobile number; otherwise toasts why and returns false. */
    public static boolean verifyPhoneNumberAvailable(Context context, String phone) {
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showMsg(context, "请输入手机号码");
            return false;
        }
        if (!VerifyUtils.isMobileNO(phone)) {
            ToastUtils.showMsg(context, "请输入正确的手机号码");
            return false;
        }
        return true;
    }
}
