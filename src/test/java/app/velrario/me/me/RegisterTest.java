/*
 * Drives phone registration against a backend whose store hands out SMS codes, for three cases: a
 * new number, an already registered number, and a third-party login answered with result 10 that
 * still needs a phone. Two helpers carry the shared steps. sendCode types the mobile, asks for a
 * code and reads that code from the backend store, not from the screen. verifyAndSetPassword
 * submits the code and, on the second step, sets a password. sendCode must run first, because the
 * code it returns is what verifyAndSetPassword submits.
 */
package app.velrario.me.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import org.json.JSONObject;
import org.junit.Test;

import app.velrario.me.R;
import app.velrario.me.me.login.LoginListener;
import app.velrario.me.me.login.LoginRequest;
import app.velrario.me.me.type.UserInfo;
import app.velrario.me.me.ui.LoginActivity;
import app.velrario.me.me.ui.RegisterActivity;

/** Quick login / register by phone, and binding a phone to a third-party account. */
public class RegisterTest extends AccountTestBase {

	/**
	 * Only this number leads to the password step; DEMO_MOBILE, in the second test, logs in with
	 * the code alone.
	 */
	static final String NEW_MOBILE = "13900000001";

	@Test
	public void aNewPhoneGetsACodeSetsAPasswordAndIsLoggedIn() {
		LoginActivity login = open(openMeTab(), R.id.mefm_login_register_layout, LoginActivity.class);
		RegisterActivity register = open(login, R.id.tv_me_login_register, RegisterActivity.class);
		// Seven digits are rejected on the screen with a toast, and the store holds no code for
		// that number, so no request went out.
		type(register, R.id.phone_register_phone_input, "1390000");
		register.findViewById(R.id.phone_register_code_send_button).performClick();
		assertEquals("请输入正确的手机号码", lastToast());
		assertNull(backend.store.smsCode("passport", "1390000"));
		String code = sendCode(register, NEW_MOBILE);
		verifyAndSetPassword(register, code, "654321");
		// After the password step, the bound-phone setting holds the new number.
		assertEquals(NEW_MOBILE, settings().USER_BIND_PHONE.getValue());
		assertEquals("设置成功", lastToast());
	}

	@Test
	public void aRegisteredPhoneLogsInWithTheCodeAlone() {
		// An empty register_type gives the plain flow, unlike the binding type passed in the third
		// test.
		RegisterActivity register = launch(RegisterActivity.class, registerIntent(""));
		String code = sendCode(register, DEMO_MOBILE);
		type(register, R.id.phone_register_code_input, code);
		register.findViewById(R.id.phone_register_code_submit_button).performClick();
		waitUntil("the login", register::isFinishing);
		// A registered number skips the password step, so the only check is that a login user code
		// was stored.
		assertFalse(settings().LOGIN_USER_CODE.getValue().isEmpty());
	}

	@Test
	public void aThirdPartyAccountAnsweredWithResult10BindsAPhone() throws Exception {
		LoginActivity login = launch(LoginActivity.class);
		// A one-element array lets the anonymous listener hand the JSON back to the condition the
		// test waits on.
		String[] answer = new String[1];
		UserInfo qqUser = new UserInfo();
		qqUser.setNick("QQ用户");
		// onLoginFailed does nothing, so a failed login shows only as the wait's condition never
		// becoming true.
		new LoginRequest(login).startPlatformLogin("2", qqUser, "qq-token", new LoginListener() {
			public void onLoginSucceeded(String json) {
				answer[0] = json;
			}

			public void onLoginFailed() {
			}
		});
		waitUntil("the passport login", () -> answer[0] != null);
		JSONObject json = new JSONObject(answer[0]);
		assertEquals(10, json.getInt("result"));
		// The temporary user code from the result-10 answer goes to the register screen. It must
		// become the stored login code once the phone is bound.
		String tempCode = json.getJSONObject("data").getString("user_code");
		// what ThirdLoginCallback starts on result 10
		RegisterActivity register = launch(RegisterActivity.class,
				registerIntent("关联登录绑定").putExtra("key_user_code", tempCode));
		verifyAndSetPassword(register, sendCode(register, NEW_MOBILE), "654321");
		assertEquals(tempCode, settings().LOGIN_USER_CODE.getValue());
	}

	private Intent registerIntent(String type) {
		return new Intent(app(), RegisterActivity.class).putExtra("register_type", type);
	}

	/** Types the mobile, asks for a code (the button counts down) and reads it as from the phone. */
	private String sendCode(RegisterActivity register, String mobile) {
		type(register, R.id.phone_register_phone_input, mobile);
		register.findViewById(R.id.phone_register_code_send_button).performClick();
		// The code comes from the store. The second wait makes sure the send button is disabled
		// for its countdown before the caller goes on.
		waitUntil("the SMS code", () -> backend.store.smsCode("passport", mobile) != null);
		waitUntil("the countdown", () -> !register.findViewById(R.id.phone_register_code_send_button).isEnabled());
		return backend.store.smsCode("passport", mobile);
	}

	private void verifyAndSetPassword(RegisterActivity register, String code, String password) {
		type(register, R.id.phone_register_code_input, code);
		register.findViewById(R.id.phone_register_code_submit_button).performClick();
		// The password input exists only once the code is accepted, so a non-null view marks the
		// switch to the second step.
		waitUntil("the password step", () -> register.findViewById(R.id.phone_register_password_input) != null);
		type(register, R.id.phone_register_password_input, password);
		register.findViewById(R.id.phone_register_password_submit_button).performClick();
		// The screen finishing marks the login as done; callers then check settings.
		waitUntil("the login", register::isFinishing);
	}
}
