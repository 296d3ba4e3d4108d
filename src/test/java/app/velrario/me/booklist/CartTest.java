/*
 * Exercises the 书单 tab through CartTestBase, whose openCart adds volumes as the app does and then
 * opens a fresh home on that tab. That leaves home and rows pointing at the new activity and its
 * ListView. Tests read texts by id, tap rows, boxes or buttons, and then settle and reopen the
 * tab. Reopening checks that the backend kept the change, not only that the screen computed it.
 */
package app.velrario.me.booklist;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import app.velrario.me.EducateHomeActivity;
import app.velrario.me.R;
import app.velrario.me.common.db.BookCartProviderService;
import app.velrario.me.find.ui.BookDetailsActivity;

/** The 书单 tab: rows and totals, checking, rent days, removing. */
public class CartTest extends CartTestBase {

	/**
	 * Total and deposit joined by a space, e.g. "合计：￥59.0 含押金￥55.0" when both 101 and 103 are
	 * checked.
	 */
	private String totals() {
		return text(home, R.id.shopping_cart_tv_money_total) + " " + text(home, R.id.shopping_cart_tv_money_cash_pledge);
	}

	@Test
	public void rowsAndTotalsShowAndARowOpensItsBook() {
		openCart("101,103");
		View row = rows.getChildAt(0);
		// Row 0 is volume 101 at the default rent period 一周: rent ￥2, deposit ￥30.
		assertEquals("猜猜我有多爱你 ￥2 押金￥30", text(row, R.id.book_name) + " " + text(row, R.id.book_rent) + " " + text(row, R.id.book_deposit));
		assertEquals("一周", text(home, R.id.shopping_cart_tv_pay_days_font_dynamic));
		// 101 gives ￥2 + ￥30 = 32. The remaining 27, including a ￥25 deposit, is 103's share.
		assertEquals("合计：￥59.0 含押金￥55.0", totals());
		// Row 0 is clicked at position 0, so the details are started for 101.
		rows.performItemClick(row, 0, 0);
		Intent details = nextStarted(home);
		assertEquals(BookDetailsActivity.class.getName(), details.getComponent().getClassName());
		assertEquals("101", details.getStringExtra("volume_id"));
	}

	@Test
	public void anEmptyCartsGoFindButtonOpensTheFindTab() {
		// Nothing is added to the cart, so the tab waits for zero rows and shows its empty body.
		openTab(0);
		assertEquals(View.VISIBLE, home.findViewById(R.id.shopping_cart_ll_empty_body).getVisibility());
		home.findViewById(R.id.shopping_cart_list_buy_tv).performClick();
		EducateHomeActivity find = follow(home, EducateHomeActivity.class);
		waitUntil("the find tab", () -> find.findViewById(R.id.find_listview) != null);
	}

	@Test
	public void aRowsBoxAndSelectAllCheckBooksOnTheBackendAndChangeTheTotals() {
		openCart("101,103");
		// Unchecking 103 leaves only 101: ￥2 + ￥30 = 32 with ￥30 deposit.
		rows.getChildAt(1).findViewById(R.id.book_checkbox).performClick();
		assertEquals("合计：￥32.0 含押金￥30.0", totals());
		// settle lets the check reach the backend, and a new home's tab then shows the same totals
		// only if the checked state was stored.
		settle();
		openTab(2);
		assertEquals("合计：￥32.0 含押金￥30.0", totals());
		// Select-all rechecks 103, bringing the totals back to 59 and 55.
		home.findViewById(R.id.shopping_cart_cb_money_all).performClick();
		assertEquals("合计：￥59.0 含押金￥55.0", totals());
		settle();
		openTab(2);
		assertEquals("合计：￥59.0 含押金￥55.0", totals());
	}

	@Test
	public void rentDaysChangeTheRentsAndTheTotals() {
		openCart("101");
		home.findViewById(R.id.shopping_cart_ll_pay_days_font).performClick();
		// Picking 一个月 on the rent-days wheel raises 101's rent from ￥2 to ￥8, so the total becomes
		// 8 + 30 = 38.
		pick("一个月");
		waitUntil("the new rent", () -> "￥8".equals(text(rows.getChildAt(0), R.id.book_rent)));
		assertEquals("一个月", text(home, R.id.shopping_cart_tv_pay_days_font_dynamic));
		assertEquals("合计：￥38.0 含押金￥30.0", totals());
	}

	@Test
	public void removingByLongPressOrOneMarkedInEditModeLeavesTheOtherRows() {
		BookCartProviderService store = BookCartProviderService.getDBServiceInstance(app());
		openCart("101,103,104");
		// The long-press listener is called directly and its confirm dialog accepted, removing
		// 101; both the adapter and the store must drop to two.
		rows.getOnItemLongClickListener().onItemLongClick(rows, rows.getChildAt(0), 0, 0);
		ShadowDialog.getLatestDialog().findViewById(com.rentalor.appformwork.R.id.fw_dialog_confirm).performClick();
		waitUntil("two rows", () -> rows.getAdapter().getCount() == 2 && store.getCount() == 2);
		// 编辑 switches the tab to edit mode, where a row's box marks it for the delete action.
		viewWithText(home.getWindow().getDecorView(), "编辑").performClick();
		settle();
		rows.getChildAt(0).findViewById(R.id.book_checkbox).performClick();
		home.findViewById(R.id.shopping_cart_tv_action_delete).performClick();
		waitUntil("one row", () -> store.getCount() == 1);
		assertEquals(1, rows.getAdapter().getCount());
		// With 101 removed first and 103 marked next, the one row left is 104, shown as "Brown
		// Bear".
		assertEquals("Brown Bear", text(rows.getChildAt(0), R.id.book_name));
		// A new home's tab must wait for exactly one row, so the removal was read back from
		// storage.
		openTab(1);
	}
}
