package app.velrario.me.recommend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import app.velrario.me.AppTestBase;
import app.velrario.me.EducateHomeActivity;
import app.velrario.me.R;
import app.velrario.me.SplashActivity;
import app.velrario.me.base.BadgeViewManager;
import app.velrario.me.common.db.BookCartProviderService;
import app.velrario.me.common.utils.EduUrls;
import app.velrario.me.common.view.BadgeView;
import app.velrario.me.find.type.DBBookData;
import app.velrario.me.find.type.DetailData;
import app.velrario.me.find.type.Search;
import app.velrario.me.find.ui.BookDetailsActivity;
import app.velrario.me.find.ui.BookSearchActivity;
import app.velrario.me.me.ui.AddChildActivity;
import app.velrario.me.me.ui.LoginActivity;

import com.rentalor.appformwork.DownloadService;
import com.rentalor.appformwork.http.AjaxCallBack;
import com.rentalor.appformwork.http.AjaxParams;

import org.apache.http.message.BasicNameValuePair;

/** The home shell and its Recommend tab, from the home the start opens. */
public class RecommendTest extends AppTestBase {

	/**
	 * Fragment tag of the Recommend tab, passed to findFragmentByTag.
	 */
	private static final String RECOMMEND = "mod://qsg_main_Recommend";

	@Test
	public void tabsSwitchTheContentADefUriPicksOneAndBackTwiceLeaves() {
		EducateHomeActivity home = openHome();
		// The home opens on Recommend; clicking the 找书 tab shows the Find fragment and hides
		// Recommend.
		assertTrue(shown(home, RECOMMEND));
		tab(home, "找书").performClick();
		settle();
		assertTrue(shown(home, "mod://qsg_main_Find"));
		assertFalse(shown(home, RECOMMEND));

		// The def_uri extra picks the tab whose fragment tag matches; here that is the cart, under
		// the 书单 tab.
		EducateHomeActivity cart = launch(EducateHomeActivity.class,
				new Intent(app(), EducateHomeActivity.class).putExtra("def_uri", "mod://qsg_main_Cart"));
		settle();
		assertTrue(tab(cart, "书单").isSelected());
		assertTrue(shown(cart, "mod://qsg_main_Cart"));
		// The first back press only toasts, and a second press finishes the activity.
		cart.onBackPressed();
		assertEquals("再按一次，退出程序", lastToast());
		assertFalse(cart.isFinishing());
		cart.onBackPressed();
		assertTrue(cart.isFinishing());
	}

	@Test
	public void cartBadgeShowsTheLocalCartCountAndHidesAtZero() {
		EducateHomeActivity home = openHome();
		// The home only asks for BadgeViewManager, so the service is created by hand for the badge
		// to update.
		startBadgeService();
		// Logged out with an empty cart, no badge is visible.
		assertNull(badge(home.findViewById(R.id.tab_contain)));

		// After login, the two books saved to the local cart database make the badge on a freshly
		// opened home read 2.
		logIn();
		for (String id : new String[] {"101", "102"}) {
			DBBookData book = new DBBookData();
			book.volumeId = id;
			BookCartProviderService.getDBServiceInstance(app()).saveSource(book);
		}
		home = openHome();
		startBadgeService();
		assertEquals("2", badge(home.findViewById(R.id.tab_contain)));
	}

	@Test
	public void listLoadsMoreRefreshesToPageOneAndFilters() throws Exception {
		// Five more catalogue entries, 300 to 304, make the list run past its first page of 10.
		for (int i = 0; i < 5; i++) {
			backend.store.catalogue("101", "30" + i, "新书" + i);
		}
		registerChild();
		RecommendFragment recommend = recommend(openHome());
		waitUntil("the first page", () -> recommend.adapter.getCount() == 10);
		settle();
		// Twenty scrolls of 500 pixels reach the end of the list, which loads page 2 and brings
		// the count to 20.
		for (int i = 0; i < 20; i++) {
			recommend.listView.scrollListBy(500);
		}
		waitUntil("the second page", () -> recommend.adapter.getCount() == 20);

		// Returning to row 0 and idling 100 ms puts the list at its top before the pull gesture
		// starts.
		recommend.listView.setSelection(0);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		long t = SystemClock.uptimeMillis();
		// A quick pull: each pair is an action and a y. It goes down at 10, moves to 200 and 500,
		// and lifts at 500, with x fixed at 100.
		int[][] pull = {{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 200}, {MotionEvent.ACTION_MOVE, 500}, {MotionEvent.ACTION_UP, 500}};
		for (int[] step : pull) {
			recommend.refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t, step[0], 100, step[1], 0));
		}
		// A refresh reloads page one, so the count drops from 20 back to 10.
		waitUntil("page one again", () -> recommend.adapter.getCount() == 10);
		settle();
		for (int i = 0; i < 20; i++) {
			recommend.listView.scrollListBy(500);
		}
		waitUntil("the second page again", () -> recommend.adapter.getCount() == 20);
		recommend.listView.setSelection(0);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		// This pull sends 491 events from y 10 to 500, the first as DOWN, to check that a gradual
		// drag also refreshes.
		for (int y = 10; y <= 500; y++) { // a slow pull, one pixel a move
			recommend.refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t, y == 10 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, 100, y, 0));
		}
		recommend.refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 500, 0));
		waitUntil("page one after a slow pull", () -> recommend.adapter.getCount() == 10);

		// The filter bar opens a popup; 300 ms of idling lets it appear before 科普 is picked, which
		// lists 4 books.
		recommend.getView().findViewById(R.id.find_fromgroup_tab_content_wrap).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
		clickText(shadowOf(app()).getLatestPopupWindow().getContentView(), "科普");
		waitUntil("the 科普 books", () -> recommend.adapter.getCount() == 4);

		// a filter picked before the answer for the last pick's page 2 is taken in lists its own books alone
		recommend.getView().findViewById(R.id.find_fromgroup_tab_content_wrap).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
		View filters = shadowOf(app()).getLatestPopupWindow().getContentView();
		clickText(filters, "全部");
		// runTasksUntil stops as soon as 全部 has 10 rows rather than settling, so later tasks are
		// still pending when 科普 is picked.
		runTasksUntil(() -> recommend.adapter.getCount() == 10);
		clickText(filters, "科普");
		settle();
		for (int i = 0; i < 20; i++) {
			recommend.listView.scrollListBy(500);
		}
		settle();
		// Still 4 after scrolling and settling, so no 全部 rows were mixed into the 科普 list.
		assertEquals(4, recommend.adapter.getCount());
	}

	@Test
	public void headerShowsTheChildAndTheRecommendationUnfoldsAndFolds() {
		registerChild();
		RecommendFragment recommend = recommend(openHome());
		// The header shows the registered child 小雨, and read_count is 1, the one book
		// registerChild saves.
		waitUntil("the child", () -> "小雨".equals(text(recommend, R.id.recommeond_child_name)));
		assertEquals("1", text(recommend, R.id.read_count));
		View recommendation = recommend.getView().findViewById(R.id.recommend);
		// The recommendation text starts hidden, and each click on ln_recommend toggles it.
		assertEquals(View.GONE, recommendation.getVisibility());
		recommend.getView().findViewById(R.id.ln_recommend).performClick();
		assertEquals(View.VISIBLE, recommendation.getVisibility());
		assertTrue(((TextView) recommendation).getText().length() > 0);
		recommend.getView().findViewById(R.id.ln_recommend).performClick();
		assertEquals(View.GONE, recommendation.getVisibility());
	}

	@Test
	public void bannerShowsOpensItsLinkAndOnceClosedStaysHidden() {
		// With this store setting, the clicked banner hides at once and is still hidden on a home
		// opened later.
		backend.store.hideBannerOnClick("recommend");
		registerChild();
		logIn();
		RecommendFragment recommend = recommend(openHome());
		View banner = recommend.getView().findViewById(R.id.recommond_index_banner);
		waitUntil("the banner", () -> banner.getVisibility() == View.VISIBLE);
		banner.performClick();
		assertEquals(View.GONE, banner.getVisibility());
		Intent link = nextStarted(recommend.getActivity());
		// The banner's started intent is handed to a new home through newIntent, which then shows
		// the Find tab.
		EducateHomeActivity home = Robolectric.buildActivity(EducateHomeActivity.class, new Intent(app(), EducateHomeActivity.class))
				.setup().newIntent(link).get();
		settle();
		assertTrue(shown(home, "mod://qsg_main_Find"));

		RecommendFragment again = recommend(openHome());
		// Waiting for the list makes sure the fragment's data has come back before the banner's
		// visibility is read.
		waitUntil("the list", () -> again.adapter.getCount() > 0);
		settle();
		assertEquals(View.GONE, again.getView().findViewById(R.id.recommond_index_banner).getVisibility());
	}

	@Test
	public void withNoChildTheButtonLogsInAndALoginReloads() {
		RecommendFragment recommend = recommend(openHome());
		// With no child registered, the fragment shows an empty state, and while logged out 马上登记
		// leads to login.
		waitUntil("the empty state", () -> viewWithText(recommend.getView(), "您尚未登记孩子信息") != null);
		clickText(recommend.getView(), "马上登记");
		assertEquals(LoginActivity.class.getName(), nextStarted(recommend.getActivity()).getComponent().getClassName());
		// Registering a child and logging in while this fragment is alive makes it reload and show
		// 小雨 without a new home.
		registerChild();
		logIn();
		waitUntil("the reload after the login", () -> "小雨".equals(text(recommend, R.id.recommeond_child_name)));
	}

	@Test
	public void loggedInTheButtonAddsAChildAndTheListReloads() throws Exception {
		logIn();
		RecommendFragment recommend = recommend(openHome());
		// Logged in, the same button opens AddChildActivity instead of login.
		waitUntil("the empty state", () -> viewWithText(recommend.getView(), "马上登记") != null);
		clickText(recommend.getView(), "马上登记");
		AddChildActivity add = follow(recommend.getActivity(), AddChildActivity.class);
		add.findViewById(R.id.child_avatar_layoutId).performClick();
		// A gallery image, a name, an ability and the birth wheel's confirmed default fill the
		// form; the dialog closing marks the upload done.
		pickFromGallery(add);
		((TextView) add.findViewById(R.id.child_nick_name_edittextId)).setText("小雨");
		waitUntil("the abilities", () -> viewWithText(add.findViewById(R.id.child_ability_layoutId), "语言表达") != null);
		clickText(add.findViewById(R.id.child_ability_layoutId), "语言表达");
		add.findViewById(R.id.child_birth_private_rid).performClick();
		shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(com.rentalor.appformwork.R.id.fw_wheel_confirm).performClick();
		waitUntil("the upload", () -> !ShadowDialog.getLatestDialog().isShowing());
		// Saving the child makes the already open Recommend fragment reload with it.
		add.findViewById(R.id.create_child_edit_btnId).performClick();
		waitUntil("the reload with the child", () -> "小雨".equals(text(recommend, R.id.recommeond_child_name)));
	}

	@Test
	public void searchBarOpensTheSearchWithTheHint() {
		RecommendFragment recommend = recommend(openHome());
		TextView hint = (TextView) recommend.getView().findViewById(R.id.titlebar_tv_search);
		// The same hint travels to the search screen as the Search placeholder.
		assertEquals("搜索书名、作者", hint.getHint().toString());
		hint.performClick();
		Intent search = nextStarted(recommend.getActivity());
		assertEquals(BookSearchActivity.class.getName(), search.getComponent().getClassName());
		assertEquals("搜索书名、作者", ((Search) search.getParcelableExtra("key_search_data")).getPlaceholder());
	}

	@Test
	public void rowOpensTheBookAndBorrowAddsItToTheCart() {
		registerChild();
		RecommendFragment recommend = recommend(openHome());
		waitUntil("the first page", () -> recommend.adapter.getCount() == 10);
		settle();
		String id = ((DetailData) recommend.adapter.getItem(0)).getId();
		// List position 1 maps to adapter item 0, as the opened book's id shows, so a view sits at
		// position 0 ahead of the items.
		View row = recommend.listView.getChildAt(1);
		recommend.listView.performItemClick(row, 1, 1);
		Intent details = nextStarted(recommend.getActivity());
		assertEquals(BookDetailsActivity.class.getName(), details.getComponent().getClassName());
		assertEquals(id, details.getStringExtra("volume_id"));

		// 借书 on the same row saves the book to the local cart, marks the row 已加入 and shows a
		// dialog whose check button opens the home on the cart.
		clickText(row, "借书");
		waitUntil("the cart dialog", () -> ShadowDialog.getLatestDialog().findViewById(R.id.add_cart_dialog_check_btn) != null);
		settle();
		assertNotNull(viewWithText(recommend.listView.getChildAt(1), "已加入"));
		assertNotNull(BookCartProviderService.getDBServiceInstance(app()).find(id));
		ShadowDialog.getLatestDialog().findViewById(R.id.add_cart_dialog_check_btn).performClick();
		assertEquals("mod://qsg_main_Cart", nextStarted(recommend.getActivity()).getStringExtra("def_uri"));
	}

	@Test
	public void basicDataSavesThePagesAndANewerVersionOffersTheDownload() {
		// A released version 1.1 makes the home show an update dialog with its notes.
		backend.store.releaseVersion("1.1");
		openHome();
		// The basic data answer stores page addresses in settings, such as the function
		// introduction URL.
		assertTrue(settings().URL_FUNCTION_INTRODUCTION.getValue().endsWith("/page/name/function_introduction/"));
		assertEquals("修复问题；\n提升体验", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.recommend_intro)).getText().toString());
		ShadowDialog.getLatestDialog().findViewById(R.id.download).performClick();
		Intent service;
		// Other services are started too, so queued service intents are skipped until the download
		// service's intent comes up.
		do {
			service = shadowOf(app()).getNextStartedService();
		} while (!DownloadService.class.getName().equals(service.getComponent().getClassName()));
		assertTrue(service.getStringExtra("url").endsWith("/page/name/download/"));
	}

	/**
	 * Marks the app as opened before so the splash leads to the home, then settles the home's
	 * first requests.
	 */
	private EducateHomeActivity openHome() {
		settings().IS_FIRST_OPEN_APP.setValue(false);
		EducateHomeActivity home = follow(launch(SplashActivity.class), EducateHomeActivity.class);
		settle();
		return home;
	}

	/**
	 * Null when no fragment has been added under the Recommend tag.
	 */
	private static RecommendFragment recommend(EducateHomeActivity home) {
		return (RecommendFragment) home.getSupportFragmentManager().findFragmentByTag(RECOMMEND);
	}

	/**
	 * A tab counts as shown only when its fragment exists and is visible, so fragments kept but
	 * hidden fail.
	 */
	private static boolean shown(EducateHomeActivity home, String tab) {
		Fragment fragment = home.getSupportFragmentManager().findFragmentByTag(tab);
		return fragment != null && fragment.isVisible();
	}

	/**
	 * Matches a label anywhere inside each tab view; the AssertionError makes a missing tab fail
	 * the test.
	 */
	private static View tab(EducateHomeActivity home, String label) {
		for (View tab : home.getReader().getTabViews()) {
			if (viewWithText(tab, label) != null) {
				return tab;
			}
		}
		throw new AssertionError("no tab " + label);
	}

	/** Starts the badge service the home asked for, as Android would. */
	private void startBadgeService() {
		Intent service = shadowOf(app()).getNextStartedService();
		assertEquals(BadgeViewManager.class.getName(), service.getComponent().getClassName());
		Robolectric.buildService(BadgeViewManager.class, service).create();
	}

	/** The text of the badge shown under the view, or null when none shows. */
	private static String badge(View view) {
		// A BadgeView that isn't visible counts as no badge.
		if (view instanceof BadgeView) {
			return view.getVisibility() == View.VISIBLE ? ((BadgeView) view).getText().toString() : null;
		}
		String text = null;
		// Searches the children depth-first and stops at the first visible badge.
		for (int i = 0; view instanceof ViewGroup && text == null && i < ((ViewGroup) view).getChildCount(); i++) {
			text = badge(((ViewGroup) view).getChildAt(i));
		}
		return text;
	}

	/** The device's child 小雨 (小班) as the guide saves it, with one book read. */
	private void registerChild() {
		// The first guide call answers with the child code in its data field, and waitUntil holds
		// until the callback has set it.
		String[] code = new String[1];
		app().getFinalHttp().get(EduUrls.getUrlAppendPath(EduUrls.GUIDE_SAVE_FIRST_URL,
				new BasicNameValuePair("nick_name", "小雨"), new BasicNameValuePair("grade", "LEVEL1")), new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String reply) {
				// For a reply such as {"data":"C1"} this leaves C1; a reply with no data string
				// comes back whole.
				code[0] = reply.replaceAll(".*\"data\":\"([^\"]*)\".*", "$1");
			}
		});
		waitUntil("the child", () -> code[0] != null);
		// The third guide call records book 101 for that child, which gives the header's read
		// count of 1.
		AjaxParams params = new AjaxParams();
		params.put("child_code", code[0]);
		params.put("books[0][books_id]", "101");
		// The empty callback ignores the answer, and settle waits for the request to finish.
		app().getFinalHttp().post(EduUrls.GUIDE_SAVE_THIRD_URL, params, new AjaxCallBack<String>() {
		});
		settle();
	}

	private static String text(RecommendFragment fragment, int id) {
		return ((TextView) fragment.getView().findViewById(id)).getText().toString();
	}
}
