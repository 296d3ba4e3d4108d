package app.velrario.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.velrario.me.base.EducateSettings;
import app.velrario.me.booklist.ui.PayContactInfoActivity;
import app.velrario.me.common.db.BookCartProviderService;
import app.velrario.me.common.db.DBOpenHelper;
import app.velrario.me.common.ClipPictureActivity;
import app.velrario.me.me.ui.LoginActivity;
import server.Backend;

/**
 * Base of the app's job tests: the backend stand-in runs in the same JVM for each test (the app
 * reaches it through the JVM proxy setting), and the app is driven as a person would, from the
 * screens the program itself opens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public abstract class AppTestBase {

	/** The stand-in's seeded account (stubs/server/server/seed.json). */
	protected static final String DEMO_MOBILE = "13800000000";
	protected static final String DEMO_PASSWORD = "123456";

	protected static final long WAIT_MS = 10000;

	protected Backend backend;

	@Before
	public void startBackend() throws Exception {
		freshStores();
		backend = Backend.start();
	}

	/** The cart and search stores are singletons that would outlive this test's application in the JVM. */
	private void freshStores() throws Exception {
		for (Field field : new Field[] {DBOpenHelper.class.getDeclaredField("dbhelper"),
				BookCartProviderService.class.getDeclaredField("dbService")}) {
			field.setAccessible(true);
			field.set(null, null);
		}
		Field cart = EducateApplication.class.getDeclaredField("mDBCartService");
		cart.setAccessible(true);
		cart.set(app(), BookCartProviderService.getDBServiceInstance(app()));
	}

	@After
	public void stopBackend() {
		settle(); // the screens' last requests finish before the stand-in stops
		backend.stop();
	}

	protected EducateApplication app() {
		return (EducateApplication) RuntimeEnvironment.getApplication();
	}

	protected EducateSettings settings() {
		return app().getSettings();
	}

	/** Idles the main looper until the condition holds (answers arrive from the HTTP threads). */
	protected void waitUntil(String what, BooleanSupplier condition) {
		long end = System.currentTimeMillis() + WAIT_MS;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting for " + what);
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** Runs the main looper's tasks one at a time until the condition holds, so later answers stay queued. */
	protected void runTasksUntil(BooleanSupplier condition) throws InterruptedException {
		long end = System.currentTimeMillis() + WAIT_MS;
		while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
			if (shadowOf(Looper.getMainLooper()).isIdle()) {
				Thread.sleep(5);
			} else {
				shadowOf(Looper.getMainLooper()).runOneTask();
			}
		}
	}

	/** Lets pending requests finish: idles until the stand-in has been quiet for a moment. */
	protected void settle() {
		long start = System.currentTimeMillis();
		while (System.currentTimeMillis() - start < 300
				|| !backend.server.quietFor(300) && System.currentTimeMillis() - start < WAIT_MS) {
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected <T extends Activity> T launch(Class<T> type, Intent intent) {
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	protected <T extends Activity> T launch(Class<T> type) {
		return launch(type, new Intent(app(), type));
	}

	/** Waits for the next activity that `from` (or the application) starts. */
	protected Intent nextStarted(Activity from) {
		Intent[] found = new Intent[1];
		waitUntil("an activity started from " + from.getClass().getSimpleName(), () -> {
			found[0] = shadowOf(from).getNextStartedActivity();
			if (found[0] == null) {
				found[0] = shadowOf(app()).getNextStartedActivity();
			}
			return found[0] != null;
		});
		return found[0];
	}

	/** Waits for the next started activity, checks that it is `type`, and starts it with its intent. */
	protected <T extends Activity> T follow(Activity from, Class<T> type) {
		Intent intent = nextStarted(from);
		assertNotNull(intent.getComponent());
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return launch(type, intent);
	}

	protected String lastToast() {
		return ShadowToast.getTextOfLatestToast();
	}

	protected void waitForToast(String text) {
		waitUntil("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	/** Logs in the seeded account through the app's own login screen. */
	protected void logIn() {
		LoginActivity login = launch(LoginActivity.class);
		((TextView) login.findViewById(R.id.et_me_login_phone)).setText(DEMO_MOBILE);
		((TextView) login.findViewById(R.id.et_me_login_psw)).setText(DEMO_PASSWORD);
		login.findViewById(R.id.tv_me_login_login).performClick();
		waitUntil("login", () -> settings().LOGIN_USER_CODE.getValue().length() > 0);
		assertTrue(settings().LOGIN_USER_TOKEN.getValue().length() > 0);
	}

	/** A new address saved through the app's contact form, opened as the address list opens it. */
	protected void addAddress(String receiver) {
		Intent intent = new Intent(app(), PayContactInfoActivity.class).putExtra("key_title", "新建联系方式").putExtra("key_type_is_new", true);
		PayContactInfoActivity form = launch(PayContactInfoActivity.class, intent);
		((TextView) form.findViewById(R.id.pay_contact_receiver_edit)).setText(receiver);
		((TextView) form.findViewById(R.id.pay_contact_mobile_edit)).setText(DEMO_MOBILE);
		((TextView) form.findViewById(R.id.pay_contact_addr_edit)).setText(receiver + "家");
		form.findViewById(R.id.pay_commit_btn).performClick();
		waitUntil("the saved address", form::isFinishing);
	}

	/** The view under root that shows the text, or null. */
	protected static View viewWithText(View root, String text) {
		if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
			return root;
		}
		for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
			View found = viewWithText(((ViewGroup) root).getChildAt(i), text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** Clicks the text under root where it takes the click: on its view or the nearest parent with a listener. */
	protected static void clickText(View root, String text) {
		View view = viewWithText(root, text);
		assertNotNull("no view shows " + text, view);
		while (!view.hasOnClickListeners()) {
			view = (View) view.getParent();
		}
		view.performClick();
	}

	/** In the photo sheet `activity` shows, picks a picture from the gallery and confirms the clip screen. */
	protected void pickFromGallery(Activity activity) throws Exception {
		settle();
		clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "从相册选择");
		IntentForResult gallery = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, gallery.intent.getAction());
		File picture = new File(activity.getCacheDir(), "picked.jpg");
		ImageIO.write(new BufferedImage(800, 600, BufferedImage.TYPE_INT_RGB), "jpg", picture);
		shadowOf(activity).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
		ClipPictureActivity clip = follow(activity, ClipPictureActivity.class);
		clickText(clip.getWindow().getDecorView(), "确定");
		settle();
	}
}
