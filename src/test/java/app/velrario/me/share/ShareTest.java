/*
 * Covers the share kit's hook activity from each place that opens it: the book details share grid,
 * the me tab's recommend-a-friend entry, the pay share screen, and QQ and WeChat sign-in on the
 * login screen. Each test reads the hook's intent extras, then plays the platform's side by
 * launching the hook, clicking its chooser, or sending a result through the ResultReceiver in the
 * request. The sign-in tests replace the login screen's FinalHttp to answer the platforms' profile
 * requests. They then check that the app goes on to phone binding without storing a login.
 */
package app.velrario.me.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;

import app.velrario.me.AppTestBase;
import app.velrario.me.EducateHomeActivity;
import app.velrario.me.R;
import app.velrario.me.base.IntentAction;
import app.velrario.me.booklist.ui.PayShareActivity;
import app.velrario.me.find.ui.BookDetailShareActivity;
import app.velrario.me.find.ui.BookDetailsActivity;
import app.velrario.me.me.ui.LoginActivity;
import app.velrario.me.me.ui.RegisterActivity;

import com.rentalor.appformwork.base.BaseActivity;
import com.rentalor.appformwork.core.EventDispatcher;
import com.rentalor.appformwork.core.FinalHttp;
import com.rentalor.appformwork.http.AjaxCallBack;
import com.rentalor.sharesdk.core.Config;
import com.rentalor.sharesdk.core.ShareHookActivity;

/** Sharing and third-party sign-in. */
public class ShareTest extends AppTestBase {

	@Test
	public void bookShareSavesTheShareAndHandsTheBookToTheChosenPlatform() {
		Bundle extras = new Bundle();
		extras.putString("volume_id", "101");
		// The event only queues the book details intent, which launch then runs.
		EventDispatcher.getInstace().dispatchEvent(IntentAction.ACTION_BOOK_DETAILS, extras);
		BookDetailsActivity details = launch(BookDetailsActivity.class, shadowOf(app()).getNextStartedActivity());
		waitUntil("the book", () -> viewWithText(details.getWindow().getDecorView(), "猜猜我有多爱你") != null);
		viewWithText(details.getWindow().getDecorView(), "分享").performClick();
		BookDetailShareActivity share = follow(details, BookDetailShareActivity.class);
		GridView grid = (GridView) share.findViewById(R.id.find_detail_share_gridview);
		// The grid offers 5 platforms, and item 1 sends platform 3 to the hook.
		assertEquals(5, grid.getAdapter().getCount());
		grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
		TextView words = (TextView) share.findViewById(R.id.find_detail_share_edit);
		assertEquals("猜猜我有多爱你", words.getText().toString());
		// An empty share text is refused with a toast, and nothing starts.
		words.setText("");
		viewWithText(share.getWindow().getDecorView(), "确定").performClick();
		assertEquals("写点分享语吧", lastToast());
		words.setText("一起读猜猜我有多爱你");
		viewWithText(share.getWindow().getDecorView(), "确定").performClick();
		Intent hook = nextStarted(share);
		assertEquals(ShareHookActivity.class.getName(), hook.getComponent().getClassName());
		assertEquals(3, hook.getIntExtra("platform", 0));
		// The hook gets the book's share URL, the typed words as title, a text led by the book
		// title in 《》, and the cover as data or as a path.
		assertTrue(hook.getStringExtra("url").contains("/share/volume_id/101"));
		assertEquals("一起读猜猜我有多爱你", hook.getStringExtra("title"));
		assertTrue(hook.getStringExtra("text").startsWith("《猜猜我有多爱你》"));
		assertTrue(hook.hasExtra("image_data") || hook.hasExtra("image_path"));
		// Launching the hook itself tries the platform, which here ends in 分享失败.
		launch(ShareHookActivity.class, hook);
		waitForToast("分享失败");
	}

	@Test
	public void recommendingTheAppOffersTheChooserAndSmsOpensTheMessagingApp() {
		settings().IS_FIRST_OPEN_APP.setValue(false);
		EducateHomeActivity home = launch(EducateHomeActivity.class);
		// Tab 3 is the me page, whose recommend-friend entry opens the hook with a chooser of 6
		// items.
		home.getReader().getTabViews().get(3).performClick();
		waitUntil("the me tab", () -> home.findViewById(R.id.mefm_recommend_friend) != null);
		home.findViewById(R.id.mefm_recommend_friend).performClick();
		ShareHookActivity hook = follow(home, ShareHookActivity.class);
		AlertDialog chooser = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(6, chooser.getListView().getAdapter().getCount());
		assertEquals("短信", chooser.getListView().getAdapter().getItem(5));
		// Item 5, 短信, starts an SMS compose intent with an empty smsto: address and the app's
		// pitch and link as the body.
		shadowOf(chooser).clickOnItem(5);
		IntentForResult sms = shadowOf(hook).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_SENDTO, sms.intent.getAction());
		assertEquals("smsto:", sms.intent.getDataString());
		assertEquals("悦读园。悦读园是个对孩子很好的好应用！。链接地址：http://www.yueduyuan.example", sms.intent.getStringExtra("sms_body"));
		// Even a cancelled result from the messaging app is reported as 分享成功, and the hook
		// finishes.
		shadowOf(hook).receiveResult(sms.intent, Activity.RESULT_CANCELED, null);
		waitForToast("分享成功");
		assertTrue(hook.isFinishing());
	}

	@Test
	public void signInWithoutTheClientShowsTheAnswerAndStaysLoggedOut() {
		LoginActivity login = launch(LoginActivity.class);
		// Each login button starts the hook, and with no client installed the hook toasts that the
		// client is missing.
		login.findViewById(R.id.tv_me_login_qq).performClick();
		launch(ShareHookActivity.class, nextStarted(login));
		waitForToast("未安装QQ客户端");
		login.findViewById(R.id.tv_me_login_wechat).performClick();
		launch(ShareHookActivity.class, nextStarted(login));
		waitForToast("未安装微信客户端");
		login.findViewById(R.id.tv_me_login_qq).performClick();
		// Result code 3 leads to a 取消登录 toast; the login stays open and no user code is stored.
		answer(nextStarted(login), 3, null, null);
		waitForToast("取消登录");
		assertFalse(login.isFinishing());
		assertEquals("", settings().LOGIN_USER_CODE.getValue());
	}

	@Test
	public void grantedSignInsLogInByPassportAndGoOnToBindAPhone() throws Exception {
		LoginActivity login = launch(LoginActivity.class);
		// QQ's and WeChat's own profile servers (https, outside the backend) answer for the granted account.
		List<String> asked = new ArrayList<>();
		// The private mFinalHttp field is swapped by reflection so that profile requests answer at
		// once, with no network.
		Field http = BaseActivity.class.getDeclaredField("mFinalHttp");
		http.setAccessible(true);
		http.set(login, new FinalHttp() {
			@Override
			@SuppressWarnings("unchecked")
			public void get(String url, AjaxCallBack<?> callBack) {
				// Records each URL and answers with a QQ profile for graph.qq.com addresses and a
				// WeChat profile for any other.
				asked.add(url);
				((AjaxCallBack<Object>) callBack).onSuccess(url.contains("graph.qq.com")
						? "{\"ret\":0,\"nickname\":\"小明\",\"gender\":\"男\",\"figureurl_1\":\"http://q.example/1.png\"}"
						: "{\"openid\":\"wx-open\",\"nickname\":\"小红\",\"sex\":2,\"headimgurl\":\"http://w.example/1.png\"}");
			}
		});
		login.findViewById(R.id.tv_me_login_qq).performClick();
		// Code 1 with a token and open id makes the app fetch the profile with them, then open
		// RegisterActivity to bind a phone, passing a non-empty user code.
		answer(nextStarted(login), 1, "qq-token", "qq-open");
		Intent bind = nextStarted(login);
		assertEquals(RegisterActivity.class.getName(), bind.getComponent().getClassName());
		assertEquals("关联登录绑定", bind.getStringExtra("register_type"));
		assertFalse(bind.getStringExtra("key_user_code").isEmpty());
		assertEquals("请绑定手机号", lastToast());
		assertTrue(asked.get(0).contains("access_token=qq-token&openid=qq-open"));
		login.findViewById(R.id.tv_me_login_wechat).performClick();
		answer(nextStarted(login), 1, "wx-token", "wx-open");
		assertEquals(RegisterActivity.class.getName(), nextStarted(login).getComponent().getClassName());
		assertTrue(asked.get(1).startsWith("https://api.weixin.qq.com/sns/userinfo?access_token=wx-token"));
		// With no phone bound yet, LOGIN_USER_CODE stays empty after both sign-ins.
		assertEquals("", settings().LOGIN_USER_CODE.getValue());
	}

	@Test
	public void payShareScreenFromItsKeySharesTheTypedTextThroughTheChooser() {
		// Dispatching with no extras opens the pay share screen, whose button is enabled only once
		// text is typed.
		EventDispatcher.getInstace().dispatchEvent(IntentAction.ACTION_BOOKLIST_PAY_OK_SHARE, null);
		PayShareActivity pay = launch(PayShareActivity.class, shadowOf(app()).getNextStartedActivity());
		View button = pay.findViewById(R.id.pay_share_tofriend);
		assertFalse(button.isEnabled());
		((TextView) pay.findViewById(R.id.pay_share_input)).setText("好书一起读");
		assertTrue(button.isEnabled());
		button.performClick();
		ShareHookActivity hook = follow(pay, ShareHookActivity.class);
		assertEquals("好书一起读", hook.getIntent().getStringExtra("text"));
		// Cancelling the chooser finishes the hook with 取消分享 and leaves the pay screen open.
		ShadowAlertDialog.getLatestAlertDialog().cancel();
		waitForToast("取消分享");
		assertTrue(hook.isFinishing());
		assertFalse(pay.isFinishing());
	}

	/** Plays the platform's answer to a sign-in request the way the share kit hands it back. */
	private static void answer(Intent request, int code, String token, String openId) {
		// The bundle holds the auth action type, the platform the request named, and the token and
		// open id, which may be null.
		Bundle result = new Bundle();
		result.putInt("type", Config.ACTION_AUTH);
		result.putInt("platform", request.getIntExtra("platform", 0));
		result.putString("access_token", token);
		result.putString("openid", openId);
		((ResultReceiver) request.getParcelableExtra("reslut_callback")).send(code, result);
	}

}
