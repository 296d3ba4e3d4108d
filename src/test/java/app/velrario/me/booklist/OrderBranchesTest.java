/*
 * Covers submitting an order review that does not end on the paid result. Money left to pay sends
 * the review to CashireDeskActivity. An unpaid or unreturned earlier order comes back as a dialog,
 * whose title submitToDialog reads. The backend's store is queried by DEMO_MOBILE for the last
 * order code and its status. Each test can then compare what the app shows with what was stored.
 */
package app.velrario.me.booklist;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import app.velrario.me.R;
import app.velrario.me.booklist.ui.PayBookActivity;
import app.velrario.me.booklist.ui.PayResultActivity;
import app.velrario.me.common.CashireDeskActivity;
import app.velrario.me.me.BookOrderDialogs;
import app.velrario.me.me.ui.MeBookListActivity;
import app.velrario.me.me.ui.MeBookListDetailActivity;

/** Submitting with money to pay, and the answers 61 and 62. */
public class OrderBranchesTest extends CartTestBase {

	/** Submits the review; returns the title of the order dialog it answers with. */
	private String submitToDialog(PayBookActivity review) {
		// The dialog opens only after the submit's answer arrives, so the latest dialog is polled
		// until it has the title view.
		review.findViewById(R.id.pay_book_confirm_btn).performClick();
		waitUntil("the order dialog", () -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_pro_clean_title) != null);
		return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_pro_clean_title)).getText().toString();
	}

	@Test
	public void moneyToPayOpensTheCashDeskAndALaterOrderMergesIntoTheUnpaidOne() {
		PayBookActivity review = orderToPay();
		Intent desk = nextStarted(review);
		assertEquals(CashireDeskActivity.class.getName(), desk.getComponent().getClassName());
		// The four costly books leave ￥56.0 to pay; the desk receives that amount and the order
		// code just stored.
		String code = backend.store.lastOrder(DEMO_MOBILE);
		assertEquals("56.0 " + code, desk.getStringExtra("key_need_pay") + " " + desk.getStringExtra("key_order_code"));
		// A second order is started while the first is still unpaid.
		openCart("101");
		PayBookActivity next = review();
		assertEquals("有未付款书单", submitToDialog(next));
		// go_pay leads to the unpaid order's detail.
		ShadowDialog.getLatestDialog().findViewById(R.id.tv_pro_clean_go_pay).performClick();
		Intent detail = nextStarted(next);
		assertEquals(MeBookListDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals(code, detail.getStringExtra("order_code"));
		// The store's last order is still the first code, so no new order was created.
		assertEquals(code, backend.store.lastOrder(DEMO_MOBILE));
	}

	@Test
	public void anUnreturnedRentalOffersMyBookListsOrASwapIntoTheNewOrder() {
		logIn();
		addAddress("王小明");
		openCart("101");
		PayBookActivity first = review();
		first.findViewById(R.id.pay_book_confirm_btn).performClick();
		follow(first, PayResultActivity.class);
		String rented = backend.store.lastOrder(DEMO_MOBILE);
		// Shipping in the store, then confirming receipt through the app, moves the first order to
		// status 4; the test waits for that status as the held rental.
		backend.store.shipOrder(rented);
		BookOrderDialogs.confirmReceiveBook(home, rented, null);
		waitUntil("the rental", () -> backend.store.orderStatus(rented) == 4);
		openCart("103");
		PayBookActivity review = review();
		assertEquals("有书单未归还", submitToDialog(review));
		// cancel in this dialog opens MeBookListActivity, and submitting again brings the same
		// dialog back.
		ShadowDialog.getLatestDialog().findViewById(R.id.tv_pro_clean_cancel).performClick();
		assertEquals(MeBookListActivity.class.getName(), nextStarted(review).getComponent().getClassName());
		assertEquals("有书单未归还", submitToDialog(review));
		// go_pay here takes the swap into the new order: the result names 103's book and the new
		// last order ends at status 2.
		ShadowDialog.getLatestDialog().findViewById(R.id.tv_pro_clean_go_pay).performClick();
		PayResultActivity result = follow(review, PayResultActivity.class);
		assertEquals("好饿的毛毛虫", text(result, R.id.pay_sus_name));
		String swapped = backend.store.lastOrder(DEMO_MOBILE);
		assertEquals(2, backend.store.orderStatus(swapped));
	}
}
