/*
 * Exercises the settings screen reached from 我的. It covers the notification switch when the
 * backend accepts or refuses, cache size and clearing, the version check and the download service
 * it starts, the web pages at stored URLs, and the hidden developer mode. Developer mode changes
 * global state in EduUrls, so defaultMode resets it after each test. The last test also calls
 * defaultMode itself and then reruns the application's onCreate, the way a new process would
 * start.
 */
package app.velrario.me.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import app.velrario.me.R;
import app.velrario.me.common.WebviewActivity;
import app.velrario.me.common.db.BookCartProviderService;
import app.velrario.me.common.utils.EduUrls;
import app.velrario.me.common.utils.EduUrls.DeveloperMode;
import app.velrario.me.common.view.RelativeHighUIItem;
import app.velrario.me.me.ui.DeveloperModeActivity;
import app.velrario.me.me.ui.SettingActivity;

import com.rentalor.appformwork.DownloadService;
import com.rentalor.appformwork.view.CommonDialog;

/** The settings screen, reached from 我的. */
public class SettingsTest extends AccountTestBase {

	/** A new process starts from the default mode. */
	@After
	public void defaultMode() {
		// Without this reset, a test that switched to TEST mode would leave the next tests pointed
		// at the test API.
		EduUrls.setDeveloperMode(DeveloperMode.PRODUCE);
	}

	private SettingActivity openSettings() {
		return open(openMeTab(), R.id.mefm_setting, SettingActivity.class);
	}

	@Test
	public void theNotificationSwitchChangesWhenTheBackendAgrees() {
		logIn();
		CheckBox box = openSettings().findViewById(R.id.disturb_check);
		// The switch starts on. When the user is logged in, the backend accepts the change, so
		// both the box and the stored setting turn off.
		assertTrue(box.isChecked());
		box.performClick();
		waitUntil("the switch", () -> !box.isChecked());
		assertFalse(settings().IS_RECEIVE_NOTIFY.getValue());
	}

	@Test
	public void theNotificationSwitchStaysWhenTheBackendRefuses() {
		// Without a login the backend refuses with 请先登录, so the box returns to checked and the
		// stored setting stays on.
		CheckBox box = openSettings().findViewById(R.id.disturb_check);
		box.performClick();
		waitForToast("请先登录");
		assertTrue(box.isChecked());
		assertTrue(settings().IS_RECEIVE_NOTIFY.getValue());
	}

	@Test
	public void clearingTheCacheShowsItsSizeAndEmptiesIt() throws Exception {
		File cached = new File(app().getCacheDir(), "page.bin");
		// A 4096-byte file in the cache directory makes the shown size non-zero, so it is given in
		// KB.
		Files.write(cached.toPath(), new byte[4096]);
		RelativeHighUIItem item = openSettings().findViewById(R.id.clean_chace_item);
		String size = item.getRightTextView().getText().toString();
		assertTrue(size, size.endsWith("KB"));
		item.performClick();
		// The toast repeats the exact size text read before the click. A second click, with
		// nothing left, gives the already-clean message instead.
		assertEquals("成功清理" + size + "缓存", lastToast());
		assertFalse(cached.exists());
		item.performClick();
		assertEquals("手机清洁如新，无需再次清理哦", lastToast());
	}

	@Test
	public void aNewerVersionOffersItsDownloadElseItIsUpToDate() {
		SettingActivity setting = openSettings();
		setting.findViewById(R.id.update_version_item).performClick();
		// With no newer release the check only shows a toast. Once the store publishes 1.1, the
		// same click opens the update dialog.
		waitForToast("已经是最新版本");
		backend.store.releaseVersion("1.1");
		setting.findViewById(R.id.update_version_item).performClick();
		waitUntil("the update dialog", () -> ShadowDialog.getLatestDialog() instanceof CommonDialog);
		// Started services are cleared first, so the next started service is the one the confirm
		// button launched.
		shadowOf(app()).clearStartedServices();
		ShadowDialog.getLatestDialog().findViewById(R.id.fw_dialog_confirm).performClick();
		Intent download = shadowOf(app()).getNextStartedService();
		assertEquals(DownloadService.class.getName(), download.getComponent().getClassName());
		assertTrue(download.getStringExtra("url").endsWith("/page/name/download/"));
	}

	@Test
	public void theFunctionIntroductionAndTheOtherPagesAreServedAtTheStoredUrls() throws Exception {
		SettingActivity setting = openSettings();
		WebviewActivity page = open(setting, R.id.funcion_intro_item, WebviewActivity.class);
		assertNotNull(viewWithText(page.getNavigationBar(), "功能介绍"));
		// The web view loads exactly the URL kept in settings. Each stored URL, fetched over the
		// network, serves a page containing its title.
		String url = settings().URL_FUNCTION_INTRODUCTION.getValue();
		assertEquals(url, shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
		assertTrue(fetch(url).contains("功能介绍"));
		assertTrue(fetch(settings().URL_CASH_PLEDGE_RETURN_RULE.getValue()).contains("押金退还规则"));
		assertTrue(fetch(settings().URL_RECHARGE_SERVICE.getValue()).contains("充值服务协议"));
		assertTrue(fetch(settings().URL_BOOKS_EVALUATE_INSTRUCTION.getValue()).contains("书籍估价说明"));
	}

	@Test
	public void sevenTapsOpenDeveloperModeWhoseChoiceLogsOutAndHoldsAfterARestart() {
		logIn();
		BookCartProviderService cart = cartWithABook();
		SettingActivity setting = openSettings();
		// The blank text in the title bar is the hidden trigger: six clicks add no 开发者模式 button,
		// and the seventh adds it.
		View blank = viewWithText(setting.getNavigationBar(), "    ");
		for (int i = 0; i < 6; i++) {
			blank.performClick();
		}
		assertNull(viewWithText(setting.getNavigationBar(), "开发者模式"));
		blank.performClick();
		View devButton = viewWithText(setting.getNavigationBar(), "开发者模式");
		DeveloperModeActivity dev = launch(DeveloperModeActivity.class, opens(setting, devButton, DeveloperModeActivity.class));
		dev.findViewById(R.id.dev_test_radio).performClick();
		assertEquals("切换成功", lastToast());
		assertTrue(text(dev, R.id.dev_api_displayId).contains(DeveloperMode.TEST.getApi()));
		// Switching mode logs out and empties the cart: the user code becomes empty and the cart
		// count drops to zero.
		assertEquals("", settings().LOGIN_USER_CODE.getValue());
		assertEquals(0, cart.getCount());
		// Resetting to PRODUCE and rerunning onCreate acts as a restart. If the URL still starts
		// with the TEST API, the choice was kept across the restart, and logIn shows that login
		// works in that mode.
		defaultMode(); // a restart
		app().onCreate();
		assertTrue(EduUrls.ME_HOME_INDEX_URL.startsWith(DeveloperMode.TEST.getApi()));
		logIn();
	}

	private static String fetch(String url) throws Exception {
		// Reads the whole response as UTF-8; try-with-resources closes the stream even when
		// reading fails.
		try (InputStream in = new URL(url).openStream()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}
}
