/*
 * Plays the push service by sending its broadcasts straight to the app, then idles the main looper
 * so the receiver runs. A register result stores a token that later requests carry in the
 * bef_push_token header. A notification click starts the home and a book page. A qunshuguan deep
 * link resolves to the splash, which starts both the page and the home. Started activities are
 * read back from the shadow application one at a time.
 */
package app.velrario.me.push;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import org.junit.Test;

import app.velrario.me.AppTestBase;
import app.velrario.me.EducateHomeActivity;
import app.velrario.me.SplashActivity;
import app.velrario.me.find.ui.BookDetailsActivity;
import server.Reply;

/** Push messages as the iXinTui service delivers them (broadcasts to IXinPushReceiver), and deep links. */
public class PushTest extends AppTestBase {

	@Test
	public void resultBroadcastStoresTheTokenThatRequestsCarry() {
		app().sendBroadcast(new Intent("com.ixintui.action.RESULT")
				.putExtra("com.ixintui.COMMAND", "register").putExtra("com.ixintui.ADDITION", "push-token-1"));
		// Idling delivers the broadcast, so the token is stored before the splash sends its
		// requests.
		shadowOf(Looper.getMainLooper()).idle();
		String[] sent = new String[1];
		// Captures the header from the home's user index request; the reply carries no data.
		backend.server.register("/1.1/user/index", request -> {
			sent[0] = request.header("bef_push_token");
			return Reply.ok(null);
		});
		// Skipping the first-open path lets the splash go on to the home, which is what sends the
		// captured request.
		settings().IS_FIRST_OPEN_APP.setValue(false);
		follow(launch(SplashActivity.class), EducateHomeActivity.class);
		assertEquals("push-token-1", sent[0]);
	}

	@Test
	public void notificationClickOpensTheHomeThenThePage() {
		app().sendBroadcast(new Intent("com.ixintui.action.notification.CLICK").putExtra("com.ixintui.MESSAGE",
				"{\"extra\":\"mod://qsg_page_BookDetailVC@volume_id=1\",\"click_action\":{\"open_app\":\"1\"}}"));
		shadowOf(Looper.getMainLooper()).idle();
		// Robolectric hands the started activities back latest first.
		assertBook(shadowOf(app()).getNextStartedActivity());
		assertEquals(EducateHomeActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void deepLinkOpensTheMappedPageAndTheApp() {
		settings().IS_FIRST_OPEN_APP.setValue(false);
		Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("qunshuguan://qsg_page_BookDetailVC@volume_id=1"));
		// The manifest must map the qunshuguan scheme to the splash for the link to open the app
		// at all.
		assertEquals(SplashActivity.class.getName(), app().getPackageManager().resolveActivity(link, 0).activityInfo.name);
		SplashActivity splash = launch(SplashActivity.class, link.setClass(app(), SplashActivity.class));
		// The splash finishes only after handing on, so by then both intents are queued.
		waitUntil("the splash to hand on", splash::isFinishing);
		// The linked page is started in onCreate; the home follows once the splash's requests answer.
		assertEquals(EducateHomeActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
		assertBook(shadowOf(app()).getNextStartedActivity());
	}

	/**
	 * Checks that an intent opens the book detail page for volume 1, which the notification and
	 * the deep link both address.
	 */
	private static void assertBook(Intent page) {
		assertEquals(BookDetailsActivity.class.getName(), page.getComponent().getClassName());
		assertEquals("1", page.getStringExtra("volume_id"));
	}
}
