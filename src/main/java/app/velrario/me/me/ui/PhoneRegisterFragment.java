/*
 * Drives the phone-number step of RegisterActivity in two modes chosen by the activity's
 * isRegister flag: registration and quick login. The send button stores the typed number on the
 * activity, validates it and requests an SMS code, and SendCodeCallback then starts a countdown on
 * the button. The submit button stores the number and the code and asks the server to check them,
 * and BindPhoneCallback decides the next step. Each mode uses its own pair of endpoints, and the
 * activity's phone, checkCode and userCode fields carry the request values.
 */
package app.velrario.me.me.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.velrario.me.R;
import app.velrario.me.common.utils.EduUrls;
import app.velrario.me.common.utils.VerifyAccountInputUtils;

import com.rentalor.appformwork.base.AppMaterial;
import com.rentalor.appformwork.fonticon.IcomoonIcon;
import com.rentalor.appformwork.fonticon.IconifyUtils;
import com.rentalor.appformwork.fonticon.TypefaceManager;
import com.rentalor.appformwork.view.ClearEditText;

import org.apache.http.message.BasicNameValuePair;

/**
 * 手机注册实现
 */
@SuppressLint("ValidFragment")
public class PhoneRegisterFragment extends Fragment
        implements View.OnClickListener, ClearEditText.IEditTextChangeListener {

    private TextView phoneLabel;
    private TextView phoneIcon;
    private TextView codeIcon;
    private ClearEditText phoneInput;
    private ClearEditText codeInput;
    /**
     * Package-visible so that SendCodeCallback can run its countdown on this button.
     */
    TextView sendCodeButton;
    private TextView submitButton;
    /**
     * Host activity, set again from onAttach; it carries the mode flag, the request values and the
     * HTTP client.
     */
    RegisterActivity activity;
    PhoneRegisterFragment(RegisterActivity act) {
        activity = act;
    }

    public PhoneRegisterFragment() {
    }

    @Override
    public void onAttach(Activity host) {
        super.onAttach(host);
        // The cast throws ClassCastException if the fragment is attached to any other activity
        // type.
        activity = (RegisterActivity) host;
    }

    /**
     * 提交按钮设置
     */
    private void updateSubmitButton() {
        // Both fields must hold text; with only a number entered and no code yet, submit is
        // disabled.
        if (TextUtils.isEmpty(phoneInput.getText().toString())
                || TextUtils.isEmpty(codeInput.getText().toString())) {
            submitButton.setEnabled(false);
        } else {
            submitButton.setEnabled(true);
        }
    }

    /**
     * 提交验证码
     */
    private void requestVerifyCode() {
        // BindPhoneCallback closes this dialog on both success and failure.
        activity.showLoadDialog();
        String url;
        // Quick login adds the activity's userCode to the mobile and code parameters; registration
        // sends only those two.
        if (activity.isRegister) {
            // 注册的验证码提交
            url = EduUrls.getUrlAppendPath(EduUrls.CHECK_CODE_URL,
                    new BasicNameValuePair("mobile", activity.phone),
                    new BasicNameValuePair("code", activity.checkCode));
        } else {
            // 快速登录的验证码
            url = EduUrls.getUrlAppendPath(EduUrls.QUICK_LOGIN_CHECK_CODE_URL,
                    new BasicNameValuePair("mobile", activity.phone),
                    new BasicNameValuePair("code", activity.checkCode),
                    new BasicNameValuePair("user_code", activity.userCode));
        }
        activity.getFinalHttp().get(url, new BindPhoneCallback(this));
    }

    /**
     * 发送验证码
     */
    private void requestSmsCode() {
        // SendCodeCallback closes this dialog on either outcome.
        activity.showLoadDialog();
        String url;
        if (activity.isRegister) {
            // 注册
            url = EduUrls.getUrlAppendPath(EduUrls.REGISTER_GET_CODE_URL,
                    new BasicNameValuePair("mobile", activity.phone));
        } else {
            // 登录
            url = EduUrls.getUrlAppendPath(EduUrls.QUICK_LOGIN_GET_CODE_URL,
                    new BasicNameValuePair("mobile", activity.phone));
        }
        activity.getFinalHttp().get(url, new SendCodeCallback(this));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.phone_register_code_send_button:
                // The number is stored on the activity before validation, so the stored value is
                // replaced even when the check rejects the number.
                activity.phone = phoneInput.getText().toString();
                if (VerifyAccountInputUtils.verifyPhoneNumberAvailable(activity.getApplicationContext(), activity.phone)) {
                    requestSmsCode();
                }
                break;

            case R.id.phone_register_code_submit_button:
                // Submit does no local validation; the submit button's enabled state is the only
                // check that both fields are non-empty.
                activity.phone = phoneInput.getText().toString();
                activity.checkCode = codeInput.getText().toString();
                requestVerifyCode();
                break;

            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the layout root gets no layout parameters from a
        // container.
        return inflater.inflate(R.layout.phone_register_fragment, null);
    }

    @Override
    public void onTextChange() {
        updateSubmitButton();
    }

    /*
     * (non-Javadoc)
     *
     * @see
     * android.support.v4.app.Fragment#onViewCreated(android.view.View,
     * android.os.Bundle)
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        phoneLabel = (TextView) getView().findViewById(R.id.phone_register_phone_label);
        phoneIcon = (TextView) getView().findViewById(R.id.phone_register_phone_icon);
        codeIcon = (TextView) getView().findViewById(R.id.phone_register_code_icon);
        // 添加图标
        phoneIcon.setText("{" + IcomoonIcon.ICON_IPHONE + "}");
        codeIcon.setText("{" + IcomoonIcon.ICON_UNIE654 + "}");
        IconifyUtils.addIcons(TypefaceManager.IconicTypeface.ICOMOON, phoneIcon, codeIcon);
        // 手机号和验证码输入框
        phoneInput = (ClearEditText) getView().findViewById(R.id.phone_register_phone_input);
        codeInput = (ClearEditText) getView().findViewById(R.id.phone_register_code_input);
        phoneInput.setTextListener(this);
        codeInput.setTextListener(this);
        // 发送验证码按钮
        sendCodeButton = (TextView) getView().findViewById(R.id.phone_register_code_send_button);
        sendCodeButton
                .setBackgroundDrawable(AppMaterial.BUTTON_BG_SOLID_STROKE_VALID_CODE());
        submitButton = (TextView) getView().findViewById(R.id.phone_register_code_submit_button);
        submitButton.setBackgroundDrawable(AppMaterial.BUTTON_BG_SOLID_CORNER());
        // 设置监听器
        sendCodeButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        // The submit label is the same in both modes; only the phone label's visibility differs.
        submitButton.setText(getString(R.string.register_btn_from_verify_code));
        if (activity.isRegister) {
            // 注册
            phoneLabel.setVisibility(View.GONE);
        } else {
            // 登陆
            phoneLabel.setVisibility(View.VISIBLE);
        }
    }
}
