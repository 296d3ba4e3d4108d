/*
 * Checks the 我的 tab's header and where each row leads, first logged out and then logged in. opens
 * taps a view and asserts the class of the next started activity, so each row is checked without
 * running its screen.
 */
package app.velrario.me.me;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import app.velrario.me.EducateHomeActivity;
import app.velrario.me.R;
import app.velrario.me.me.ui.AccountActivity;
import app.velrario.me.me.ui.LoginActivity;
import app.velrario.me.me.ui.MeBookListActivity;
import app.velrario.me.me.ui.MeChildActivity;
import app.velrario.me.me.ui.MyCollectActivity;
import app.velrario.me.me.ui.MyTreasureActivity;
import app.velrario.me.me.ui.RecommendBookActivity;
import app.velrario.me.me.ui.SettingActivity;
import app.velrario.me.me.ui.SuggestionActivity;
import app.velrario.me.swap.ShareBookActivity;

/** The 我的 tab, logged out and logged in, and where each row goes. */
public class MeTabTest extends AccountTestBase {

	/**
	 * Logged out, the header and the collection row lead to login, while feedback opens its own
	 * screen without a login.
	 */
	@Test
	public void loggedOutTheHeaderAsksToLogInAndGuardedRowsOpenLogin() {
		EducateHomeActivity me = openMeTab();
		assertEquals("点击登录", text(me, R.id.mefm_user_name));
		opens(me, R.id.mefm_login_register_layout, LoginActivity.class);
		opens(me, R.id.mefm_collection, LoginActivity.class);
		opens(me, R.id.mefm_feedback, SuggestionActivity.class);
	}

	@Test
	public void loggedInTheTabShowsTheUserAndEachRowOpensItsScreen() {
		logIn();
		EducateHomeActivity me = openMeTab();
		waitUntil("the user's info", () -> "演示用户".equals(text(me, R.id.mefm_user_name)));
		assertEquals("普通会员", text(me, R.id.mefm_user_level));
		// The logged-in header shows the backend's balance and points as decimals with one place.
		assertEquals("100.0", text(me, R.id.mefm_rent_money_balance));
		assertEquals("200.0", text(me, R.id.mefm_user_point));
		opens(me, R.id.mefm_login_register_layout, AccountActivity.class);
		opens(me, R.id.mefm_setting, SettingActivity.class);
		opens(me, R.id.mefm_my_treasure_row, MyTreasureActivity.class);
		opens(me, R.id.mefm_me_book_list, MeBookListActivity.class);
		// All three rows open the same list screen and differ only in the key_me_type extra: 待支付,
		// 待收书 and 待归还, in row order.
		int[] rows = {R.id.mefm_book_list_item_layout1, R.id.mefm_book_list_item_layout2, R.id.mefm_book_list_item_layout3};
		String[] states = {"待支付", "待收书", "待归还"};
		for (int i = 0; i < rows.length; i++) {
			assertEquals(states[i], opens(me, rows[i], MeBookListActivity.class).getStringExtra("key_me_type"));
		}
		opens(me, R.id.mefm_child_row, MeChildActivity.class);
		opens(me, R.id.mefm_collection, MyCollectActivity.class);
		opens(me, R.id.mefm_share_book, ShareBookActivity.class);
		opens(me, R.id.mefm_recommend_lib, RecommendBookActivity.class);
	}
}
