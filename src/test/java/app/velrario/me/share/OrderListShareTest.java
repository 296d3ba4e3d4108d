/*
 * Places and pays an order, then opens its detail screen the way the app's event dispatcher routes
 * it, and presses the share button a paid order shows. The share kit's hook activity receives the
 * 群书馆 title and a URL and shows a platform chooser. Picking the first platform ends with a 分享失败
 * toast.
 */
package app.velrario.me.share;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import app.velrario.me.R;
import app.velrario.me.base.IntentAction;
import app.velrario.me.me.orders.OrderTestBase;
import app.velrario.me.me.ui.MeBookListDetailActivity;

import com.rentalor.appformwork.core.EventDispatcher;
import com.rentalor.sharesdk.core.ShareHookActivity;

/** Sharing an order's book list from its detail. */
public class OrderListShareTest extends OrderTestBase {

	@Test
	public void orderDetailSharesTheBookListThroughTheChooser() {
		// Marking the order paid is what the detail needs before its left button offers 分享书单给好友.
		String code = placeOrder("101");
		backend.store.markOrderPaid(code);
		Bundle args = new Bundle();
		args.putString("order_code", code);
		// The dispatched event only queues the start intent, which launch then runs.
		EventDispatcher.getInstace().dispatchEvent(IntentAction.ACTION_ME_BOOK_LIST_DETAIL, args);
		MeBookListDetailActivity detail = launch(MeBookListDetailActivity.class, shadowOf(app()).getNextStartedActivity());
		waitUntil("the share button", () -> "分享书单给好友".equals(text(detail, R.id.leftButton)));
		detail.findViewById(R.id.leftButton).performClick();
		ShareHookActivity hook = follow(detail, ShareHookActivity.class);
		assertEquals("群书馆", hook.getIntent().getStringExtra("title"));
		assertEquals("http://www.bookshare.example", hook.getIntent().getStringExtra("url"));
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		waitForToast("分享失败");
	}
}
