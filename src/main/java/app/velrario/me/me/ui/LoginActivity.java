/*
 * Shows the phone-and-password login screen and passes the sign-in itself to other objects.
 * Password login goes through a LoginRequest with a BindPhoneLoginCallback. WeChat and QQ login go
 * through OpenAccountManager authorization, each with its own callback. onCreate sets the layout
 * and loads settings before initViews, because initViews looks up views in that layout and
 * prefills the phone field from the stored bound phone. The login button is enabled only while
 * both fields are non-empty, and the @Subscribe handler closes the screen when a
 * FinishActivityEvent is posted on the Otto bus.
 */
package app.velrario.me.me.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import app.velrario.me.EducateApplication;
import app.velrario.me.R;
import app.velrario.me.base.EducateSettings;
import app.velrario.me.base.IntentAction;
import app.velrario.me.common.event.FinishActivityEvent;
import app.velrario.me.me.login.LoginRequest;

import com.rentalor.appformwork.base.AppMaterial;
import com.rentalor.appformwork.base.BaseTitleActvity;
import com.rentalor.appformwork.fonticon.IcomoonIcon;
import com.rentalor.appformwork.fonticon.IconifyUtils;
import com.rentalor.appformwork.fonticon.TypefaceManager;
import com.rentalor.appformwork.utils.ToastUtils;
import com.rentalor.appformwork.view.ClearEditText;
import com.rentalor.appformwork.view.ClearEditText.IEditTextChangeListener;
import com.rentalor.sharesdk.OpenAccountManager;
import com.rentalor.sharesdk.core.PlatformEntity;
import com.squareup.otto.Subscribe;

/**
 *	用户登陆
 */
public class LoginActivity extends BaseTitleActvity implements OnClickListener, IEditTextChangeListener {

	/**
	 * Settings store read once in onCreate; it supplies the stored bound phone used to prefill the
	 * phone field.
	 */
	EducateSettings settings;
	/**
	 * Sends the password login request; created in onCreate with this activity.
	 */
	LoginRequest loginHelper;
	private ClearEditText phoneEdit;
	private ClearEditText passwordEdit;
	private TextView loginButton;
	
	private final int requestCode = 0x38;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_me_login);
		this.setupNavigationBar(R.id.navigation_bar);
		this.setTitle(R.string.me_login);
		this.addBackBtn(null);
		// Settings and the login helper must exist before initViews runs, since initViews reads
		// USER_BIND_PHONE from settings.
		settings = EducateApplication.getSettings(this);
		loginHelper = new LoginRequest(this);
		initViews();
	}
	
	private void initViews() {
		TextView phoneIcon = (TextView) this.findViewById(R.id.tv_me_login_phone_icon);
		TextView pswIcon = (TextView) this.findViewById(R.id.tv_me_login_psw_icon);
		
		// Each icon view gets its icon name wrapped in braces; the same views are passed to
		// IconifyUtils.addIcons with the icomoon typeface at the end of this method.
		phoneIcon.setText("{" + IcomoonIcon.ICON_IPHONE + "}");
		pswIcon.setText("{" + IcomoonIcon.ICON_UNIE643 + "}");
		
		phoneEdit = (ClearEditText) this.findViewById(R.id.et_me_login_phone);
		passwordEdit = (ClearEditText) this.findViewById(R.id.et_me_login_psw);
		phoneEdit.setTextListener(this);
		passwordEdit.setTextListener(this);
		
		TextView findPswButton = (TextView) this.findViewById(R.id.tv_me_login_forget_psw);
		TextView registerButton = (TextView) this.findViewById(R.id.tv_me_login_register);
		findPswButton.setOnClickListener(this);
		registerButton.setOnClickListener(this);
		
		loginButton = (TextView) this.findViewById(R.id.tv_me_login_login);
		loginButton.setBackgroundDrawable(AppMaterial.BUTTON_BG_SOLID_CORNER());
		loginButton.setOnClickListener(this);
		
		TextView weichatButton = (TextView) this.findViewById(R.id.tv_me_login_wechat);
		TextView qqButton = (TextView) this.findViewById(R.id.tv_me_login_qq);
		weichatButton.setOnClickListener(this);
		qqButton.setOnClickListener(this);
		
		weichatButton.setText("{" + IcomoonIcon.ICON_58 + "}");
		qqButton.setText("{" + IcomoonIcon.ICON_57 + "}");
		IconifyUtils.addIcons(TypefaceManager.IconicTypeface.ICOMOON, phoneIcon, pswIcon, weichatButton, qqButton);
		
		// The phone field starts with the last bound phone, so a returning user only types the
		// password.
		String phone = settings.USER_BIND_PHONE.getValue();
		phoneEdit.setText(phone);
	}
	
	/**
	 * Reads both fields exactly as typed and starts the password login; the callback receives this
	 * activity and the submitted phone.
	 */
	private void submitLogin() {
		String phone = phoneEdit.getText().toString();
		String password = passwordEdit.getText().toString();
		
		loginHelper.startPasswordLogin(phone, password, new BindPhoneLoginCallback(this, phone));
	}

	private void loginWithQq() {
		// Starts QQ authorization through the shared OpenAccountManager instance, and the result
		// goes to a QqLoginCallback built with this activity.
		OpenAccountManager.getInstance(this).authorize(PlatformEntity.QQ, new QqLoginCallback(this));
	}

	private void loginWithWechat() {
		OpenAccountManager.getInstance(this).authorize(PlatformEntity.WECHAT, new WechatLoginCallback(this));
	}

	@Override
	public void onClick(View v) {
		// Dispatches on the clicked view id; any id not listed here is ignored.
		switch(v.getId()) {
		case R.id.tv_me_login_forget_psw://忘记密码
			String phone = phoneEdit.getText().toString();
			// Forgot-password needs a number to pass on, so an empty phone field shows a toast and
			// returns without opening the next screen.
			if(TextUtils.isEmpty(phone)) {
				ToastUtils.showMsg(this, "您还没有登录历史，建议输入手机号后再进行找回密码操作");
				return;
			}
			Bundle arguments = new Bundle();
			// The typed number reaches the find-password screen under the key key_phone_num.
			arguments.putString("key_phone_num", phone);
			startActivityByKey(IntentAction.ACTION_ME_FIND_PSW, arguments);
			break;
		case R.id.tv_me_login_register://注册
			Bundle arguments2 = new Bundle();
			arguments2.putString("register_type", "");
			startActivityByKey(IntentAction.ACTION_REGISTER, arguments2);
			break;
		case R.id.tv_me_login_login:
			submitLogin();
			break;
		case R.id.tv_me_login_wechat:
			loginWithWechat();
			break;
		case R.id.tv_me_login_qq:
			loginWithQq();
			break;
		}
	}

	@Override
	public void onTextChange() {
		String phone = phoneEdit.getText().toString();
		String password = passwordEdit.getText().toString();
		if(TextUtils.isEmpty(phone) || TextUtils.isEmpty(password)) {
			loginButton.setEnabled(false);
		} else {
			loginButton.setEnabled(true);
		}
	}

	/**
	 * Closes this screen when a FinishActivityEvent is posted on the Otto bus.
	 */
	@Subscribe
	public void onEventFinishActivity(FinishActivityEvent event) {
		this.finish();
	}
}
