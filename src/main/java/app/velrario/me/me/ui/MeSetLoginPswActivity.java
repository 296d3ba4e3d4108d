/*
 * Lets the user change the login password. The screen has two fields, a submit button enabled only
 * while both are non-empty, and a POST to ME_MODIFY_LOGIN_PSW_URL carrying both passwords after
 * EduCommonUtils.getEncryptPassword. The click goes to SetLoginPswClickListener and the response
 * to SetLoginPswCallback; both are built with this activity. submitPasswordChange has package
 * access, so code in this package can start the request.
 */
package app.velrario.me.me.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import app.velrario.me.EducateApplication;
import app.velrario.me.R;
import app.velrario.me.base.EducateSettings;
import app.velrario.me.common.utils.EduCommonUtils;
import app.velrario.me.common.utils.EduUrls;

import com.rentalor.appformwork.base.AppMaterial;
import com.rentalor.appformwork.base.BaseTitleActvity;
import com.rentalor.appformwork.http.AjaxParams;

/**
 *	修改密码页
 */
public class MeSetLoginPswActivity extends BaseTitleActvity implements TextWatcher {

	EducateSettings settings;
	private TextView submitButton;
	private EditText oldPswEdit;
	private EditText newPswEdit;

	private void initViews() {
		oldPswEdit = (EditText) this.findViewById(R.id.et_me_set_old_psw);
		newPswEdit = (EditText) this.findViewById(R.id.et_me_set_new_psw);
		// Both fields share this activity as their watcher, so editing either one re-evaluates the
		// button.
		oldPswEdit.addTextChangedListener(this);
		newPswEdit.addTextChangedListener(this);
		
		submitButton = (TextView) this.findViewById(R.id.tv_me_set_psw_submit);
		submitButton.setBackgroundDrawable(AppMaterial.BUTTON_BG_SOLID_CORNER());
		submitButton.setOnClickListener(new SetLoginPswClickListener(this));
	}
	
	/**
	 * Shows the load dialog first, then puts only the encrypted forms into the params, under
	 * old_password and new_password.
	 */
	final void submitPasswordChange() {
		showLoadDialog();
		
		String oldPassword = oldPswEdit.getText().toString();
		String newPassword = newPswEdit.getText().toString();
		String oldEnPassword = EduCommonUtils.getEncryptPassword(oldPassword);
		String newEnPassword = EduCommonUtils.getEncryptPassword(newPassword);
		
		AjaxParams ajaxParams = new AjaxParams();
		ajaxParams.put("old_password", oldEnPassword);
		ajaxParams.put("new_password", newEnPassword);
		
		getFinalHttp().post(EduUrls.ME_MODIFY_LOGIN_PSW_URL, ajaxParams, new SetLoginPswCallback(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_me_setting_login_psw);
		this.setupNavigationBar(R.id.navigation_bar);
		this.setTitle("");
		this.addBackBtn(null);
		
		settings = EducateApplication.getSettings(this);
		initViews();
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Both fields are re-read on every change. Example: old password filled and new one empty
		// disables submit; any character in the new field enables it.
		String oldPsw = oldPswEdit.getText().toString();
		String newPsw = newPswEdit.getText().toString();
		if(TextUtils.isEmpty(oldPsw) || TextUtils.isEmpty(newPsw)) {
			submitButton.setEnabled(false);
		} else {
			submitButton.setEnabled(true);
		}
	}
	
	@Override
	public void afterTextChanged(Editable s) {
	}
}
