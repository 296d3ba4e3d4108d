/*
 * Covers resetting a forgotten password by SMS code, the account screen and logout, changing the
 * login password, and setting the pay password on a PIN pad. SMS codes are read from the test
 * backend's store once one exists for the purpose and phone. Each new password is proven by a
 * later login through loginWith. The class subscribes to LogOutEvent so the logout test can count
 * what is posted while it is registered.
 */
package app.velrario.me.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.inputmethodservice.KeyboardView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import app.velrario.me.EducateHomeActivity;
import app.velrario.me.R;
import app.velrario.me.common.db.BookCartProviderService;
import app.velrario.me.common.event.LogOutEvent;
import app.velrario.me.common.view.RelativeHighUIItem;
import app.velrario.me.me.ui.AccountActivity;
import app.velrario.me.me.ui.FindBackPswActivity;
import app.velrario.me.me.ui.LoginActivity;
import app.velrario.me.me.ui.MeSetLoginPswActivity;
import app.velrario.me.me.ui.MeSetPayPswActivity;
import app.velrario.me.me.ui.UserAddrActivity;

import com.rentalor.appformwork.bus.BusProvider;
import com.squareup.otto.Subscribe;

/** Forgotten password, the account screen and logout, the login and pay passwords. */
public class PasswordTest extends AccountTestBase {

	final List<Object> events = new ArrayList<>();

	@Subscribe
	public void onLogout(LogOutEvent event) {
		events.add(event);
	}

	/**
	 * The demo phone is typed on login before the reset opens, and the store is polled until a
	 * reset code exists for that phone. Once the reset screen finishes, the login screen, still
	 * open, must accept the new password.
	 */
	@Test
	public void aForgottenPasswordIsResetWithACodeToThePhone() {
		LoginActivity login = open(openMeTab(), R.id.mefm_login_register_layout, LoginActivity.class);
		type(login, R.id.et_me_login_phone, DEMO_MOBILE);
		FindBackPswActivity reset = open(login, R.id.tv_me_login_forget_psw, FindBackPswActivity.class);
		waitUntil("the SMS code", () -> backend.store.smsCode("reset", DEMO_MOBILE) != null);
		type(reset, R.id.reg_bind_phone_valid_code, backend.store.smsCode("reset", DEMO_MOBILE));
		reset.findViewById(R.id.reg_bind_phone_next).performClick();
		// The new-password input belongs to a second step that appears only after the code is
		// accepted.
		waitUntil("the new password step", () -> reset.findViewById(R.id.reg_valid_psw_input) != null);
		type(reset, R.id.reg_valid_psw_input, "654321");
		reset.findViewById(R.id.reg_psw_next).performClick();
		waitUntil("the reset", reset::isFinishing);
		assertEquals("设置成功", lastToast());
		loginWith(login, "654321");
	}

	/**
	 * Starts logged in with one book in the local cart. Logout must finish the account screen,
	 * blank the stored user code, empty the cart and post one LogOutEvent. Back on the home, the
	 * header and balance show the logged-out values.
	 */
	@Test
	public void theAccountShowsTheMaskedPhoneAndLogoutClearsLoginAndCart() {
		logIn();
		BookCartProviderService cart = cartWithABook();
		BusProvider.getInstance().register(this);
		EducateHomeActivity me = openMeTab();
		waitUntil("the user's info", () -> "演示用户".equals(text(me, R.id.mefm_user_name)));
		AccountActivity account = open(me, R.id.mefm_login_register_layout, AccountActivity.class);
		// The bound phone is shown with its middle four digits replaced by ****.
		assertEquals("138****0000", ((RelativeHighUIItem) account.findViewById(R.id.bind_phone_num_itemId))
				.getRightTextView().getText().toString());
		opens(account, R.id.login_psw_itemId, MeSetLoginPswActivity.class);
		opens(account, R.id.pay_psw_itemId, MeSetPayPswActivity.class);
		opens(account, R.id.usr_addr_itemId, UserAddrActivity.class);
		account.findViewById(R.id.logout_btnId).performClick();
		// Unregistering right after the logout tap keeps later postings out of the count.
		BusProvider.getInstance().unregister(this);
		assertTrue(account.isFinishing());
		assertEquals("", settings().LOGIN_USER_CODE.getValue());
		assertEquals(0, cart.getCount());
		assertEquals(1, events.size());
		backToHome();
		assertEquals("点击登录", text(me, R.id.mefm_user_name));
		assertEquals("0", text(me, R.id.mefm_rent_money_balance));
	}

	/**
	 * After 修改成功 the stored user code is blank, and the login screen that follow returns must
	 * accept the new password.
	 */
	@Test
	public void changingTheLoginPasswordLogsOutAndOpensLogin() {
		logIn();
		AccountActivity account = open(openMeTab(), R.id.mefm_login_register_layout, AccountActivity.class);
		MeSetLoginPswActivity change = open(account, R.id.login_psw_itemId, MeSetLoginPswActivity.class);
		type(change, R.id.et_me_set_old_psw, DEMO_PASSWORD);
		type(change, R.id.et_me_set_new_psw, "654321");
		change.findViewById(R.id.tv_me_set_psw_submit).performClick();
		waitForToast("修改成功");
		assertEquals("", settings().LOGIN_USER_CODE.getValue());
		loginWith(follow(change, LoginActivity.class), "654321");
	}

	/**
	 * Opening the screen sends the pay SMS code, and submitting it brings up the PIN pad popup.
	 * The six digits are fed through the pad's action listener, each char serving as its own key
	 * code.
	 */
	@Test
	public void thePayPasswordIsSetWithThePinPadAfterTheSmsCheck() {
		logIn();
		AccountActivity account = open(openMeTab(), R.id.mefm_login_register_layout, AccountActivity.class);
		MeSetPayPswActivity pay = open(account, R.id.pay_psw_itemId, MeSetPayPswActivity.class);
		waitUntil("the SMS code", () -> backend.store.smsCode("pay", DEMO_MOBILE) != null);
		type(pay, R.id.et_me_set_pay_psw, backend.store.smsCode("pay", DEMO_MOBILE));
		pay.findViewById(R.id.tv_me_set_pay_psw_submit).performClick();
		waitUntil("the PIN pad", () -> shadowOf(app()).getLatestPopupWindow() != null);
		KeyboardView pad = shadowOf(app()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.keyboard_view);
		// KeyboardView's getOnKeyboardActionListener is protected, so it is reached through
		// ReflectionHelpers.
		KeyboardView.OnKeyboardActionListener keys = ReflectionHelpers.callInstanceMethod(pad, "getOnKeyboardActionListener");
		for (char digit : "135790".toCharArray()) {
			keys.onKey(digit, new int[]{digit});
		}
		waitUntil("the pay password", pay::isFinishing);
		assertEquals("设置成功", lastToast());
	}

	/**
	 * A stored, non-empty user code is what marks a successful login here, so the wait polls for
	 * it.
	 */
	private void loginWith(LoginActivity login, String password) {
		type(login, R.id.et_me_login_phone, DEMO_MOBILE);
		type(login, R.id.et_me_login_psw, password);
		login.findViewById(R.id.tv_me_login_login).performClick();
		waitUntil("the login with " + password, () -> !settings().LOGIN_USER_CODE.getValue().isEmpty());
	}
}
