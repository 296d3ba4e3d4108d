/*
 * Drives the app from SplashActivity with the AppTestBase helpers: launch starts an activity,
 * follow returns the activity it started next, and settings() holds the stored flags and login
 * values. Each test seeds those values before launching. The first-open flag decides whether the
 * splash leads to GuidanceActivity or EducateHomeActivity. A stored user code and token, together
 * with one saved cart row, set up the case where the home logs out and empties the cart.
 */
package app.velrario.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import app.velrario.me.common.db.BookCartProviderService;
import app.velrario.me.find.type.DBBookData;

/** The start: splash to the guide on a first open, to the home after; logout on no user. */
public class StartTest extends AppTestBase {

	@Test
	public void firstOpenReachesTheGuideAndClearsTheFlag() {
		// With the first-open flag left as it starts, the splash leads to the guide, and reaching
		// it turns the flag off.
		SplashActivity splash = launch(SplashActivity.class);
		follow(splash, GuidanceActivity.class);
		assertFalse(settings().IS_FIRST_OPEN_APP.getValue());
	}

	@Test
	public void laterOpenReachesTheHomeWithItsFourTabs() {
		// Turned off before launch; without this the splash leads to the guide, as in the first
		// test.
		settings().IS_FIRST_OPEN_APP.setValue(false);
		SplashActivity splash = launch(SplashActivity.class);
		EducateHomeActivity home = follow(splash, EducateHomeActivity.class);
		List<String> tabs = new ArrayList<>();
		// texts collects labels in view-tree order, so the list comparison also checks the order
		// of the four tabs.
		texts(home.findViewById(R.id.tab_contain), tabs);
		assertEquals(List.of("推荐", "找书", "书单", "我的"), tabs);
	}

	@Test
	public void userInfoWithNoUserLogsOutAndEmptiesTheCartStore() {
		settings().IS_FIRST_OPEN_APP.setValue(false);
		// A stored login and one cart row keyed by volume "1"; both are expected to be gone once
		// the home is reached.
		settings().LOGIN_USER_CODE.setValue("stale-user");
		settings().LOGIN_USER_TOKEN.setValue("stale-token");
		BookCartProviderService cart = BookCartProviderService.getDBServiceInstance(app());
		DBBookData book = new DBBookData();
		book.volumeId = "1";
		cart.saveSource(book);
		SplashActivity splash = launch(SplashActivity.class);
		follow(splash, EducateHomeActivity.class);
		// Logging out leaves the user code as an empty string.
		assertEquals("", settings().LOGIN_USER_CODE.getValue());
		assertEquals(0, cart.getCount());
	}

	/**
	 * Depth-first walk. A TextView with text is taken and its subtree is not entered. A
	 * ViewGroup's children are visited in index order. Empty TextViews and other views add
	 * nothing.
	 */
	private static void texts(View view, List<String> out) {
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			out.add(((TextView) view).getText().toString());
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				texts(((ViewGroup) view).getChildAt(i), out);
			}
		}
	}
}
