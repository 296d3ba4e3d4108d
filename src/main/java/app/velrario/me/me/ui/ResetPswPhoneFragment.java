/*
 * First step of password recovery: it works out which phone to use, sends a reset verification
 * code to it and, once the user enters the code, asks the server to check it. The phone number and
 * the entered code are stored on the host FindBackPswActivity as mobile and validCode, where the
 * requests read them. SendResetCodeCallBack starts the resend countdown on sendCodeButton, and
 * CheckResetCodeCallBack moves the activity to its next step. If a number is known, a code is sent
 * as soon as the view is built.
 */
package app.velrario.me.me.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.velrario.me.R;
import app.velrario.me.common.utils.EduCommonUtils;
import app.velrario.me.common.utils.EduUrls;

import com.rentalor.appformwork.base.AppMaterial;
import com.rentalor.appformwork.fonticon.IcomoonIcon;
import com.rentalor.appformwork.fonticon.IconifyUtils;
import com.rentalor.appformwork.fonticon.TypefaceManager;
import com.rentalor.appformwork.http.AjaxParams;
import com.rentalor.appformwork.utils.ToastUtils;
import com.rentalor.appformwork.view.ClearEditText;

import org.apache.http.message.BasicNameValuePair;

@SuppressLint("ValidFragment")
public class ResetPswPhoneFragment extends Fragment implements View.OnClickListener, ClearEditText.IEditTextChangeListener {
    private ClearEditText codeInput;
    private TextView titleIcon;
    private TextView nextButton;
    /**
     * Package-visible so SendResetCodeCallBack can start the countdown on it.
     */
    TextView sendCodeButton;
    FindBackPswActivity activity;

    /**
     * Same host pattern as the password step: the activity set here is replaced in onAttach.
     */
    ResetPswPhoneFragment(FindBackPswActivity findBackPswActivity) {
        this.activity = findBackPswActivity;
    }

    public ResetPswPhoneFragment() {
    }

    @Override
    public void onAttach(Activity host) {
        super.onAttach(host);
        activity = (FindBackPswActivity) host;
    }

    @Override 
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_reset_psw_step1, null);
    }

    @Override 
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The bound phone from settings takes priority; the activity's phone field is used below
        // only when it is empty.
        activity.mobile = activity.settings.USER_BIND_PHONE.getValue();
        this.titleIcon = (TextView) getView().findViewById(R.id.login_regist_title_icon);
        this.titleIcon.setText("{" + IcomoonIcon.ICON_UNIE654 + "}");
        IconifyUtils.addIcons(TypefaceManager.IconicTypeface.ICOMOON, this.titleIcon);
        this.codeInput = (ClearEditText) getView().findViewById(R.id.reg_bind_phone_valid_code);
        this.codeInput.setTextListener(this);
        this.sendCodeButton = (TextView) getView().findViewById(R.id.reg_bind_phone_send_code);
        this.sendCodeButton.setBackgroundDrawable(AppMaterial.BUTTON_BG_SOLID_STROKE_VALID_CODE());
        this.nextButton = (TextView) getView().findViewById(R.id.reg_bind_phone_next);
        this.nextButton.setBackgroundDrawable(AppMaterial.BUTTON_BG_SOLID_CORNER());
        this.sendCodeButton.setOnClickListener(this);
        this.nextButton.setOnClickListener(this);
        // fall back to the phone number kept by the activity when none is bound
        if (TextUtils.isEmpty(activity.mobile)) {
            activity.mobile = activity.phone;
        }
        TextView textView = (TextView) getView().findViewById(R.id.reg_bind_phone_title);
        // With no number at all, the title explains that recovery is impossible and no code is
        // sent. The send button then only shows a toast.
        if (TextUtils.isEmpty(activity.mobile)) {
            textView.setText(getString(R.string.bind_phone_useless));
        } else {
            // The number is masked by getDisPhoneNumber before display. The first code is
            // requested right away, which opens the loading dialog.
            textView.setText(Html.fromHtml("我们已经发送验证码到绑定手机<font color='#32c980'>" + EduCommonUtils.getDisPhoneNumber(activity.mobile) + "</font>上，如果长时间未收到，请点击重新发送。"));
            sendCode();
        }
    }

    @Override 
    public void onTextChange() {
        updateNextButton();
    }

    private void updateNextButton() {
        if (!TextUtils.isEmpty(this.codeInput.getText().toString())) {
            this.nextButton.setEnabled(true);
        } else {
            this.nextButton.setEnabled(false);
        }
    }

    @Override 
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.reg_bind_phone_next:
                // The code is stored on the activity before submitting because submitPhone reads
                // it from there, not from the field.
                activity.validCode = this.codeInput.getText().toString();
                submitPhone();
                return;
            case R.id.reg_bind_phone_send_code:
                if (TextUtils.isEmpty(activity.mobile)) {
                    ToastUtils.showMsg(getActivity(), "还没有绑定手机号，无法找回密码");
                    return;
                } else {
                    sendCode();
                    return;
                }
            default:
                return;
        }
    }

    /**
     * Posts the stored mobile and code as form fields; CheckResetCodeCallBack receives the reply
     * and closes the dialog.
     */
    private void submitPhone() {
        activity.showLoadDialog();
        AjaxParams params = new AjaxParams();
        params.put("mobile", activity.mobile);
        params.put("verify_code", activity.validCode);
        activity.getFinalHttp().post(EduUrls.ME_CHECK_RESET_LOGIN_PSW_CODE_URL, params, new CheckResetCodeCallBack(this));
    }

    /**
     * Sends the mobile as a query parameter on a GET; SendResetCodeCallBack closes the loading
     * dialog whether the request succeeds or fails.
     */
    private void sendCode() {
        activity.showLoadDialog();
        String url = EduUrls.getUrlAppendPath(EduUrls.ME_SEND_RESET_LOGIN_PSW_CODE_URL, new BasicNameValuePair("mobile", activity.mobile));
        activity.getFinalHttp().get(url, new SendResetCodeCallBack(this));
    }
}
