/*
 * Logs in with the demo phone and password, then checks the stored phone, the posted event and the
 * name the tab shows. It also checks that a wrong password brings up the backend's message. The
 * test object is a bus subscriber itself: while registered, onLogin collects each
 * LoginSuccessEvent into events.
 */
package app.velrario.me.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import app.velrario.me.EducateHomeActivity;
import app.velrario.me.R;
import app.velrario.me.common.event.LoginSuccessEvent;
import app.velrario.me.me.ui.LoginActivity;

import com.rentalor.appformwork.bus.BusProvider;
import com.squareup.otto.Subscribe;

/** Password login from the 我的 tab. */
public class LoginTest extends AccountTestBase {

	final List<Object> events = new ArrayList<>();

	@Subscribe
	public void onLogin(LoginSuccessEvent event) {
		events.add(event);
	}

	@Test
	public void passwordLoginStoresTheUserTellsTheScreensAndTheTabShowsIt() {
		// Registering before any screen opens ensures the login event can't be missed, and events
		// must then hold exactly one.
		BusProvider.getInstance().register(this);
		EducateHomeActivity me = openMeTab();
		LoginActivity login = open(me, R.id.mefm_login_register_layout, LoginActivity.class);
		type(login, R.id.et_me_login_phone, DEMO_MOBILE);
		type(login, R.id.et_me_login_psw, DEMO_PASSWORD);
		login.findViewById(R.id.tv_me_login_login).performClick();
		waitUntil("the login", login::isFinishing);
		assertEquals(DEMO_MOBILE, settings().USER_BIND_PHONE.getValue());
		assertEquals(1, events.size());
		// The tab picks up the logged-in user only when the home comes back to the front, so
		// backToHome comes before the wait for the name.
		backToHome();
		waitUntil("the user's name", () -> "演示用户".equals(text(me, R.id.mefm_user_name)));
		BusProvider.getInstance().unregister(this);
	}

	@Test
	public void aWrongPasswordShowsTheBackendsMessage() {
		LoginActivity login = launch(LoginActivity.class);
		type(login, R.id.et_me_login_phone, DEMO_MOBILE);
		type(login, R.id.et_me_login_psw, "000000");
		login.findViewById(R.id.tv_me_login_login).performClick();
		waitForToast("手机号或密码错误");
		assertFalse(login.isFinishing());
		// A refused login keeps the stored user code empty and the screen open.
		assertTrue(settings().LOGIN_USER_CODE.getValue().isEmpty());
	}
}
