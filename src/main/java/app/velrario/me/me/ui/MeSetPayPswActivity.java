/*
 * Resets the pay password in server steps tied to the bound phone. A verification code is sent to
 * the phone, the entered code is checked against ME_CHECKK_PAY_PSW_CODE_URL, and submitPayPassword
 * posts the new encrypted password with the same phone and code. phone is read in initViews and
 * verifyCode is captured on submit; later requests reuse both, so a code must be submitted before
 * submitPayPassword runs. With a bound phone, initViews sends the first code right away.
 */
package app.velrario.me.me.ui;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import app.velrario.me.EducateApplication;
import app.velrario.me.R;
import app.velrario.me.base.EducateSettings;
import app.velrario.me.common.utils.EduCommonUtils;
import app.velrario.me.common.utils.EduUrls;

import com.rentalor.appformwork.base.AppMaterial;
import com.rentalor.appformwork.base.BaseTitleActvity;
import com.rentalor.appformwork.fonticon.IcomoonIcon;
import com.rentalor.appformwork.fonticon.IconifyUtils;
import com.rentalor.appformwork.fonticon.TypefaceManager;
import com.rentalor.appformwork.http.AjaxParams;
import com.rentalor.appformwork.utils.ToastUtils;
import com.rentalor.appformwork.view.ClearEditText;
import com.rentalor.appformwork.view.ClearEditText.IEditTextChangeListener;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 修改支付密码
 */
public class MeSetPayPswActivity extends BaseTitleActvity implements OnClickListener, IEditTextChangeListener {

	/**
	 * Bound phone read once in initViews; every request sends it as mobile.
	 */
	private String phone;
	private ClearEditText codeEdit;
	private TextView submitButton;
	TextView sendCodeButton;
	private TextView iconView;
	/**
	 * The code as it was when submit was tapped; later edits to the field do not change it until
	 * the next submit.
	 */
	private String verifyCode;
	private EducateSettings settings;
	/**
	 * Reads settings, so onCreate loads them before calling this.
	 */
	private void initViews() {
		phone = settings.USER_BIND_PHONE.getValue();
		iconView = (TextView) this.findViewById(R.id.tv_me_set_pay_psw_icon);
		iconView.setText("{" + IcomoonIcon.ICON_UNIE654 + "}");
		IconifyUtils.addIcons(TypefaceManager.IconicTypeface.ICOMOON, iconView);
		
		codeEdit = (ClearEditText) this.findViewById(R.id.et_me_set_pay_psw);
		codeEdit.setTextListener(this);
		sendCodeButton = (TextView) this.findViewById(R.id.tv_me_set_pay_psw_check);
		sendCodeButton.setBackgroundDrawable(AppMaterial.BUTTON_BG_SOLID_STROKE_VALID_CODE());
		
		submitButton = (TextView) this.findViewById(R.id.tv_me_set_pay_psw_submit);
		submitButton.setBackgroundDrawable(AppMaterial.BUTTON_BG_SOLID_CORNER());

		sendCodeButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		
		//发送验证码
		TextView verifyHintView = (TextView) this.findViewById(R.id.tv_me_set_pay_send_msg);
		// Without a bound phone the hint shows a setup message and no code is sent. With one, the
		// hint shows the number from getDisPhoneNumber and a code request goes out immediately.
		if(TextUtils.isEmpty(phone)) {
			verifyHintView.setText(getString(R.string.me_set_pay_init_message));
		} else {
			verifyHintView.setText(Html.fromHtml("已经发送验证码到<font color='#32c980'>" + EduCommonUtils.getDisPhoneNumber(phone) + "</font>"));
			sendVerifyCode();
		}
	}

	/**
	 * Checks the captured code for this phone; the clicked view is passed to SetPayPswCallback
	 * together with this activity.
	 */
	private void verifyCodeAndNext(View next) {
		showLoadDialog();
		AjaxParams ajaxParams = new AjaxParams();
		ajaxParams.put("mobile", phone);
		ajaxParams.put("verify_code", verifyCode);
		getFinalHttp().post(EduUrls.ME_CHECKK_PAY_PSW_CODE_URL, ajaxParams, new SetPayPswCallback(this, next));
	}
	
	/**
	 * Encrypts the new password, then sends it with the phone and the code captured at the last
	 * submit.
	 */
	void submitPayPassword(String password) {
		showLoadDialog();
		String encryptPswStr = EduCommonUtils.getEncryptPassword(password);
		AjaxParams ajaxParams = new AjaxParams();
		ajaxParams.put("mobile", phone);
		ajaxParams.put("password", encryptPswStr);
		ajaxParams.put("verify_code", verifyCode);
		getFinalHttp().post(EduUrls.ME_SET_PAY_PSW_URL, ajaxParams, new SetPayPswResultCallback(this));		
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_me_set_pay_psw);
		this.setupNavigationBar(R.id.navigation_bar);
		this.setTitle("");
		this.addBackBtn(null);
		settings = EducateApplication.getSettings(this);
		initViews();
	}
	
	private void updateSubmitState() {
		String code = codeEdit.getText().toString();
		// Submit is enabled only while the code field is non-empty.
		if(TextUtils.isEmpty(code)) {
			submitButton.setEnabled(false);
		} else {
			submitButton.setEnabled(true);
		}
	}

	private void sendVerifyCode() {
		showLoadDialog();
		// Requests a code by GET, with the phone as the mobile query parameter; VerifyCodeCallback
		// handles the reply.
		NameValuePair phonePair = new BasicNameValuePair("mobile", phone);
		String url = EduUrls.getUrlAppendPath(EduUrls.ME_SEND_PAY_PSW_CODE_URL, phonePair);
		getFinalHttp().get(url, new VerifyCodeCallback(this));
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.tv_me_set_pay_psw_check://发送验证码
			// Without a bound phone there is no number to send a code to, so a toast is shown and
			// no request is made.
			if(TextUtils.isEmpty(phone)) {
				ToastUtils.showMsg(getActivity(), "还没有绑定手机号，无法找回密码");
				return;
			}
			sendVerifyCode();
			break;
		case R.id.tv_me_set_pay_psw_submit://验证码校验
			// The code is stored here, before the check, because submitPayPassword later reuses
			// this field instead of reading the edit text.
			verifyCode = codeEdit.getText().toString();
            verifyCodeAndNext(v);
			break;
		}
	}

	@Override
	public void onTextChange() {
		updateSubmitState();
	}
}
