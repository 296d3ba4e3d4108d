/*
 * Tests rent orders in the list reached from 我的. Each order is placed through the cart and the
 * review with placeOrder. The test then moves it on in the backend store, by shipping it,
 * completing a return or removing funds, and checks the row, the detail screen and the stored
 * status. The list has a header, so orders unwraps the adapter, and row asks it for a new view per
 * position. rowText returns "" past the last position, so waits can check before rows arrive. pull
 * drags downward on the list to reload it.
 */
package app.velrario.me.me.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import app.velrario.me.EducateHomeActivity;
import app.velrario.me.R;
import app.velrario.me.booklist.ui.PayContactInfoActivity;
import app.velrario.me.me.ui.MeBookListActivity;
import app.velrario.me.me.ui.MeBookListDetailActivity;

/** Rent orders: the list from 我的, its popup, and what each state lets the person do. */
public class OrdersTest extends OrderTestBase {

	@Test
	public void theListShowsEachOrdersStateAndButtonsRefreshesOnAPullAndFiltersByTheStatusPopup() {
		placeOrder("101");
		String second = placeOrder("103");
		MeBookListActivity list = openOrders();
		// The newest order comes first. Row 0 is the order of volume 103: one book, state 待发货,
		// with a cancel button and no pay button.
		assertEquals(2, orders(list).getCount());
		assertEquals("待发货", rowText(list, 0, R.id.item_order_status_tv));
		assertEquals("取消", rowText(list, 0, R.id.item_order_unpay_cancel_btn));
		assertEquals(View.GONE, row(list, 0).findViewById(R.id.item_order_unpay_pay_btn).getVisibility());
		assertEquals("共1册", rowText(list, 0, R.id.item_order_book_num_tv));
		assertEquals("好饿的毛毛虫", rowText(list, 0, R.id.item_order_book_detail_tv));

		// Only the second order is shipped. After a pull, row 0's button becomes 确认收书, which shows
		// again that the newest order is first.
		backend.store.shipOrder(second);
		pull(list);
		waitUntil("the shipped order", () -> "确认收书".equals(rowText(list, 0, R.id.item_order_unpay_pay_btn)));

		View arrow = list.findViewById(com.rentalor.appformwork.R.id.title_arrow_text);
		// The arrow text has no click listener itself. Climbing to the first ancestor that has one
		// finds the clickable title.
		while (!arrow.hasOnClickListeners()) {
			arrow = (View) arrow.getParent();
		}
		arrow.performClick();
		ViewGroup statuses = (ViewGroup) shadowOf(app()).getLatestPopupWindow().getContentView();
		// The status popup has six entries, the first with empty text. Entry 2 filters to status
		// 3, which leaves only the shipped order, labelled 待收书.
		assertEquals(6, statuses.getChildCount());
		assertEquals("", ((TextView) statuses.getChildAt(0)).getText().toString());
		statuses.getChildAt(2).performClick();
		waitUntil("the orders of status 3", () -> orders(list).getCount() == 1);
		assertEquals("待收书", rowText(list, 0, R.id.item_order_status_tv));
	}

	@Test
	public void cancellingAnUnpaidOrderInTheListReloadsItAsCancelled() {
		// Granting -100 and -200 empties balance and points, so the order stays unpaid and shows
		// 去支付.
		backend.store.grant(DEMO_MOBILE, -100, -200, 0); // no balance or points left: the order awaits payment
		String code = placeOrder("101");
		MeBookListActivity list = openOrders();
		assertEquals("去支付", rowText(list, 0, R.id.item_order_unpay_pay_btn));
		row(list, 0).findViewById(R.id.item_order_unpay_cancel_btn).performClick();
		// The cancelled order reloads with 再借 and no cancel button, and the store records status
		// 6.
		waitUntil("the cancelled order", () -> "再借".equals(rowText(list, 0, R.id.item_order_unpay_pay_btn)));
		assertEquals(6, backend.store.orderStatus(code));
		assertEquals(View.GONE, row(list, 0).findViewById(R.id.item_order_unpay_cancel_btn).getVisibility());
	}

	@Test
	public void aRowOpensTheDetailWithBooksMoneyAddressAndItsCancel() {
		backend.store.grant(DEMO_MOBILE, -100, -200, 0); // no balance or points left: the order awaits payment
		String code = placeOrder("101");
		MeBookListActivity list = openOrders();
		ListView rows = (ListView) list.findViewById(R.id.lv_me_booklist);
		// Position 1 is passed because the header takes position 0.
		rows.performItemClick(row(list, 0), 1, 0);
		MeBookListDetailActivity detail = follow(list, MeBookListDetailActivity.class);
		waitUntil("the detail", () -> text(detail, R.id.statusText).equals("待支付"));
		assertEquals("王小明", text(detail, R.id.receiverText));
		assertEquals("科技园一路1号", text(detail, R.id.addressText));
		ListView books = (ListView) detail.findViewById(R.id.orderList);
		assertEquals("猜猜我有多爱你", ((TextView) books.getAdapter().getView(0, null, books).findViewById(R.id.order_book_name)).getText().toString());
		// The detail shows a ￥30 deposit and a 去支付 button. The left button cancels, after which
		// the right button reads 再借.
		assertEquals("￥30", text(detail, R.id.pledgeAmountView));
		assertTrue(text(detail, R.id.needPayText).startsWith("￥"));
		assertEquals("去支付", text(detail, R.id.rightButton));

		detail.findViewById(R.id.leftButton).performClick();
		waitUntil("the cancelled order", () -> text(detail, R.id.statusText).equals("已取消"));
		assertEquals("再借", text(detail, R.id.rightButton));
		assertEquals(6, backend.store.orderStatus(code));

		// The detail can also be opened from only an order code passed in the intent.
		MeBookListDetailActivity byCode = launch(MeBookListDetailActivity.class,
				new Intent(app(), MeBookListDetailActivity.class).putExtra("order_code", code));
		waitUntil("the detail by its code", () -> text(byCode, R.id.statusText).equals("已取消"));
		assertEquals("王小明", text(byCode, R.id.receiverText));
	}

	@Test
	public void returningBooksShowsTheRefundAndRecordsTheReturn() {
		String code = placeOrder("101");
		backend.store.shipOrder(code);
		MeBookListActivity list = openOrders();
		// The first tap on the shipped row confirms receipt and turns the button into 还书. The
		// second tap opens the return preview.
		row(list, 0).findViewById(R.id.item_order_unpay_pay_btn).performClick();
		waitUntil("the received order", () -> "还书".equals(rowText(list, 0, R.id.item_order_unpay_pay_btn)));

		row(list, 0).findViewById(R.id.item_order_unpay_pay_btn).performClick();
		MeBookListDetailActivity preview = follow(list, MeBookListDetailActivity.class);
		settle();
		assertEquals("待还书", text(preview, R.id.statusText));
		// The preview shows the full ￥30 deposit to be refunded.
		assertEquals("￥30", text(preview, R.id.originalDepositAmount));
		assertEquals("￥30", text(preview, R.id.refundDepositAmount));
		assertEquals("确定还书", text(preview, R.id.actionButton1));
		// The pickup address can be changed from the preview. The contact form opens filled with
		// the order's address.
		preview.findViewById(R.id.addressClickLayout).performClick();
		PayContactInfoActivity form = follow(preview, PayContactInfoActivity.class);
		assertEquals("科技园一路1号", text(form, R.id.pay_contact_addr_edit));
		save(form, "王小明", DEMO_MOBILE, "科技园二路2号");
		waitUntil("the pickup address", () -> text(preview, R.id.addressText).equals("科技园二路2号"));
		preview.findViewById(R.id.actionButton1).performClick();
		// Confirming the return shows a result dialog whose right button closes the preview. A
		// pull then shows the order as 还书中.
		waitUntil("the result", () -> ShadowDialog.getLatestDialog() != null
				&& ShadowDialog.getLatestDialog().findViewById(R.id.common_dialog_text1) != null);
		View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
		assertEquals("还书单下达成功", ((TextView) dialog.findViewById(R.id.common_dialog_text1)).getText().toString());
		dialog.findViewById(R.id.common_dialog_btn_right).performClick();
		assertTrue(preview.isFinishing());

		pull(list);
		waitUntil("the returning order", () -> "还书中".equals(rowText(list, 0, R.id.item_order_status_tv)));
	}

	@Test
	public void confirmingReceiptInTheDetailMovesTheOrderOn() {
		String code = placeOrder("101");
		backend.store.shipOrder(code);
		MeBookListActivity list = openOrders();
		((ListView) list.findViewById(R.id.lv_me_booklist)).performItemClick(row(list, 0), 1, 0);
		MeBookListDetailActivity detail = follow(list, MeBookListDetailActivity.class);
		// Confirming receipt from the detail closes the screen and sets status 4 in the store.
		assertEquals("确认收书", text(detail, R.id.rightButton));
		detail.findViewById(R.id.rightButton).performClick();
		waitUntil("the detail to close", detail::isFinishing);
		assertEquals(4, backend.store.orderStatus(code));
	}

	@Test
	public void borrowingAgainPutsTheBooksBackInTheCartAndTheDialogOpensIt() {
		String code = placeOrder("101");
		backend.store.shipOrder(code);
		// Once shipped and returned, the row offers 再借. Tapping it opens the add-to-cart dialog,
		// whose check button opens the cart with one row.
		backend.store.completeReturn(code, 0);
		MeBookListActivity list = openOrders();
		assertEquals("再借", rowText(list, 0, R.id.item_order_unpay_pay_btn));
		row(list, 0).findViewById(R.id.item_order_unpay_pay_btn).performClick();
		waitUntil("the dialog", () -> ShadowDialog.getLatestDialog() != null
				&& ShadowDialog.getLatestDialog().findViewById(R.id.add_cart_dialog_check_btn) != null);
		ShadowDialog.getLatestDialog().findViewById(R.id.add_cart_dialog_check_btn).performClick();
		EducateHomeActivity home = follow(list, EducateHomeActivity.class);
		waitUntil("the cart's row", () -> {
			ListView rows = (ListView) home.findViewById(R.id.shopping_cart_x_listview);
			return rows != null && rows.getAdapter() != null && rows.getAdapter().getCount() == 1;
		});
	}

	private MeBookListActivity openOrders() {
		EducateHomeActivity home = meTab();
		home.findViewById(R.id.mefm_me_book_list).performClick();
		MeBookListActivity list = follow(home, MeBookListActivity.class);
		// The wait needs at least one order, so callers must place one first.
		waitUntil("the orders", () -> orders(list).getCount() > 0);
		return list;
	}

	/** A pull down from the list's top. */
	private void pull(MeBookListActivity list) {
		View rows = list.findViewById(R.id.lv_me_booklist);
		long now = SystemClock.uptimeMillis();
		// A press at y 10, a move to y 400 and a release there, all at x 100: a 390-pixel downward
		// drag from near the list's top.
		for (int[] step : new int[][] { { MotionEvent.ACTION_DOWN, 10 }, { MotionEvent.ACTION_MOVE, 400 }, { MotionEvent.ACTION_UP, 400 } }) {
			MotionEvent event = MotionEvent.obtain(now, now, step[0], 100, step[1], 0);
			rows.dispatchTouchEvent(event);
			event.recycle();
		}
	}

	private static ListAdapter orders(MeBookListActivity list) {
		return ((HeaderViewListAdapter) ((ListView) list.findViewById(R.id.lv_me_booklist)).getAdapter()).getWrappedAdapter();
	}

	private static View row(MeBookListActivity list, int position) {
		return orders(list).getView(position, null, (ViewGroup) list.findViewById(R.id.lv_me_booklist));
	}

	private static String rowText(MeBookListActivity list, int position, int id) {
		// Returns "" for positions not yet loaded, so conditions that poll the row can be checked
		// before the list fills.
		return orders(list).getCount() <= position ? "" : ((TextView) row(list, position).findViewById(id)).getText().toString();
	}
}
