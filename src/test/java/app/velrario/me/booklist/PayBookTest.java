/*
 * Follows checkout from the 书单 tab to PayBookActivity and on to PayResultActivity. Settlement
 * first demands a login, then at least one checked book. The review shows the receiver, the rent
 * period, the rent, deposit and express fee. It also shows how points, money balance and credit
 * reduce what is left to pay. Addresses are added with the base helper and chosen through
 * UserAddrActivity, and a fully covered order goes straight to its result.
 */
package app.velrario.me.booklist;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;

import app.velrario.me.R;
import app.velrario.me.booklist.ui.PayBookActivity;
import app.velrario.me.booklist.ui.PayResultActivity;
import app.velrario.me.common.WebviewActivity;
import app.velrario.me.me.ui.LoginActivity;
import app.velrario.me.me.ui.UserAddrActivity;

/** Reviewing and placing the order. */
public class PayBookTest extends CartTestBase {

	@Test
	public void checkoutNeedsALoginAndACheckedBookThenTheReviewShowsTheOrder() {
		openCart("101");
		home.findViewById(R.id.shopping_cart_ll_pay_settlement).performClick();
		// Not logged in yet, so settlement starts LoginActivity instead of the review.
		assertEquals(LoginActivity.class.getName(), nextStarted(home).getComponent().getClassName());
		logIn();
		addAddress("王小明");
		openTab(1);
		// Select-all on a cart whose only book is checked unchecks it, so settlement only shows
		// the 请选择书籍 toast.
		home.findViewById(R.id.shopping_cart_cb_money_all).performClick();
		home.findViewById(R.id.shopping_cart_ll_pay_settlement).performClick();
		assertEquals("请选择书籍", lastToast());
		settle(); // the unchecking reaches the stand-in before the rechecking, as a person's two taps do
		home.findViewById(R.id.shopping_cart_cb_money_all).performClick();
		settle();
		PayBookActivity review = review();
		assertEquals(1, ((ListView) review.findViewById(R.id.pay_book_list_view)).getAdapter().getCount());
		// 101 for one week: rent ￥2, deposit ￥30 and express fee ￥5.0, 37 in all.
		assertEquals("王小明 一周 ￥2 + ￥30 + ￥5.0", text(review, R.id.deliver_user_name) + " " + text(review, R.id.borrow_time) + " "
				+ text(review, R.id.total_rent_tip) + " " + text(review, R.id.cart_total_pledge) + " " + text(review, R.id.cart_total_express_fee));
		// The deductions add up to that 37: 0 from points, 7 from the money balance and 30 from
		// credit, leaving ￥0.0 to pay.
		assertEquals("(总200.0) -￥0.0 (总￥100.0) -￥7.0 (总￥100.0) -￥30.0 ￥0.0", text(review, R.id.point_balance_tip) + " "
				+ text(review, R.id.point_deduction_tip) + " " + text(review, R.id.money_balance_tip) + " " + text(review, R.id.money_deduction_tip)
				+ " " + text(review, R.id.credit_balance_tip) + " " + text(review, R.id.credit_deduction_tip) + " " + text(review, R.id.cart_need_pay_tip));
		// The return rules link opens WebviewActivity titled 退还规则.
		review.findViewById(R.id.return_book_tip).performClick();
		Intent rules = nextStarted(review);
		assertEquals(WebviewActivity.class.getName(), rules.getComponent().getClassName());
		assertEquals("退还规则", rules.getStringExtra("key_title"));
		// The payment panel opens the same wheel popup that pick drives, and the chosen name shows
		// on pay_type_picker.
		review.findViewById(R.id.pay_pannel_view).performClick();
		pick("微信支付");
		assertEquals("微信支付", text(review, R.id.pay_type_picker));
	}

	@Test
	public void aPickedAddressShowsAndStaysOnTheCart() {
		logIn();
		addAddress("王小明");
		addAddress("李小红");
		openCart("101");
		PayBookActivity review = review();
		assertEquals("王小明", text(review, R.id.deliver_user_name));
		review.findViewById(R.id.deliver_address_content_view).performClick();
		UserAddrActivity addresses = follow(review, UserAddrActivity.class);
		ListView list = (ListView) addresses.findViewById(R.id.user_addr_list);
		waitUntil("two addresses", () -> list.getAdapter().getCount() == 2);
		// The order of the two addresses is not relied on: row 1 is read, and the 李小红 row is
		// picked at whichever index it is.
		int second = "李小红".equals(text(list.getAdapter().getView(1, null, list), R.id.address_item_receiver)) ? 1 : 0;
		list.performItemClick(list.getAdapter().getView(second, null, list), second, 0);
		waitUntil("the picked address", () -> "李小红".equals(text(review, R.id.deliver_user_name)));
		// A new home and a new review still show 李小红, so the pick was kept with the cart and not
		// only on the open review.
		openTab(1);
		assertEquals("李小红", text(review(), R.id.deliver_user_name));
	}

	@Test
	public void aCoveredOrderShowsItsResultWithItsBooksOnly() {
		logIn();
		addAddress("王小明");
		openCart("101,103");
		// Unchecking 101 leaves only 103 in the order, which the deductions cover fully.
		rows.getChildAt(0).findViewById(R.id.book_checkbox).performClick();
		settle();
		PayBookActivity review = review();
		review.findViewById(R.id.pay_book_confirm_btn).performClick();
		PayResultActivity result = follow(review, PayResultActivity.class);
		assertEquals("付款成功", lastToast());
		// Paid ￥0.0 for one book, 103's 好饿的毛毛虫.
		assertEquals("支付金额：￥0.0 好饿的毛毛虫 共1册", text(result, R.id.pay_sus_money) + " " + text(result, R.id.pay_sus_name) + " "
				+ text(result, R.id.pay_sus_count));
		// A covered order is stored with status 2.
		assertEquals(2, backend.store.orderStatus(backend.store.lastOrder(DEMO_MOBILE)));
	}
}
