/*
 * Drives the payment screens against the test backend. An order from orderToPay reaches the cash
 * desk, where the WeChat and Alipay buttons are pressed. Other tests recharge from the treasure
 * screen, or replay WeChat's answer by launching WXPayEntryActivity with the SDK's extras.
 * Outcomes are read from the latest dialog's cash_erro_msg text or from the last toast, and
 * backend.store is then checked for the order's status. Some tests change the store partway
 * through, with grant or markOrderPaid, so the app's next check sees a new balance or a paid
 * order.
 */
package app.velrario.me.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import app.velrario.me.EducateHomeActivity;
import app.velrario.me.R;
import app.velrario.me.booklist.CartTestBase;
import app.velrario.me.booklist.ui.PayBookActivity;
import app.velrario.me.booklist.ui.PayResultActivity;
import app.velrario.me.common.CashireDeskActivity;
import app.velrario.me.me.ui.MeBookListActivity;
import app.velrario.me.me.ui.MeBookListDetailActivity;
import app.velrario.me.me.ui.MyTreasureActivity;
import app.velrario.me.wxapi.WXPayEntryActivity;

/** The cash desk, WeChat Pay and Alipay through their stand-ins, paying a pending order, recharging. */
public class PayTest extends CartTestBase {

	/** The text of the pay outcome dialog, once it shows. */
	private String outcome() {
		// The dialog may not exist yet, or the latest one may lack the message view, so this waits
		// until the latest dialog carries cash_erro_msg; reading earlier would hit a null.
		waitUntil("the outcome dialog", () -> ShadowDialog.getLatestDialog() != null
				&& ShadowDialog.getLatestDialog().findViewById(R.id.cash_erro_msg) != null);
		return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.cash_erro_msg)).getText().toString();
	}

	/** WeChat starting the app with its pay answer. */
	private WXPayEntryActivity weChatAnswers(int errCode) {
		// Builds the intent the WeChat SDK delivers, with a command type and an error code under
		// the _wxapi_ keys; the tests send 0, -1 and -2 and see success, failure and cancellation.
		return launch(WXPayEntryActivity.class, new Intent(app(), WXPayEntryActivity.class)
				.putExtra("_wxapi_command_type", 5).putExtra("_wxapi_baseresp_errcode", errCode));
	}

	@Test
	public void theCashDeskTriesWeChatAndAlipayAndTheOrderStaysUnpaid() {
		// orderToPay leaves the review screen, and follow takes the cash desk that the review
		// screen starts.
		CashireDeskActivity desk = follow(orderToPay(), CashireDeskActivity.class);
		String code = backend.store.lastOrder(DEMO_MOBILE);
		// Money and code are joined with a space so one assertion checks both fields; this order
		// costs ￥56.0.
		assertEquals("￥56.0 " + code, text(desk, R.id.cashire_desk_money) + " " + text(desk, R.id.cashire_desk_order_code));
		desk.findViewById(R.id.cashire_desk_wxpay).performClick();
		// With no WeChat client the app only toasts, and the desk stays open for the Alipay try.
		waitForToast("无法调起微信支付");
		desk.findViewById(R.id.cashire_desk_alipay).performClick();
		assertEquals("支付失败", outcome());
		// A failed Alipay attempt leaves the order at status 1 in the store.
		assertEquals(1, backend.store.orderStatus(code));
	}

	@Test
	public void aPendingOrderFromMyBookListsGoesToTheCashDeskUntilBalanceCoversIt() {
		PayBookActivity review = orderToPay();
		// Consumes the cash desk the review screen started, so later nextStarted calls see only
		// what the detail screen starts.
		nextStarted(review);
		String code = backend.store.lastOrder(DEMO_MOBILE);
		MeBookListDetailActivity detail = launch(MeBookListDetailActivity.class,
				new Intent(app(), MeBookListDetailActivity.class).putExtra("order_code", code));
		// The detail loads the order asynchronously; its right button reads 去支付 only once the
		// pending order is known.
		waitUntil("去支付", () -> "去支付".equals(text(detail, R.id.rightButton)));
		detail.findViewById(R.id.rightButton).performClick();
		CashireDeskActivity desk = follow(detail, CashireDeskActivity.class);
		assertEquals(code, text(desk, R.id.cashire_desk_order_code));
		// Before the grant, the press opens the cash desk. With 100 granted, the same press toasts
		// 支付成功, opens the 待收书 list and moves the order to status 2.
		backend.store.grant(DEMO_MOBILE, 100, 0, 0);
		detail.findViewById(R.id.rightButton).performClick();
		Intent list = nextStarted(detail);
		assertEquals("支付成功", lastToast());
		assertEquals(MeBookListActivity.class.getName(), list.getComponent().getClassName());
		assertEquals("待收书", list.getStringExtra("key_me_type"));
		assertEquals(2, backend.store.orderStatus(code));
	}

	@Test
	public void aRechargeShowsItsPointsAndStaysUnpaidWithAlipay() {
		logIn();
		MyTreasureActivity treasure = launch(MyTreasureActivity.class);
		settle();
		((TextView) treasure.findViewById(R.id.money_input)).setText("50");
		// balance_text echoes the typed amount as a decimal, so 50 gives 50.0.
		assertEquals("50.0", text(treasure, R.id.balance_text));
		treasure.findViewById(R.id.recharge_paymethod_item).performClick();
		pick("支付宝支付");
		treasure.findViewById(R.id.recharge_submit).performClick();
		assertEquals("充值失败", outcome());
		EducateHomeActivity me = launch(EducateHomeActivity.class);
		// Tab index 3 is the me page; after the failed recharge its rent balance reads 100.0.
		me.getReader().getTabViews().get(3).performClick();
		settle();
		assertEquals("100.0", text(me, R.id.mefm_rent_money_balance));
	}

	@Test
	public void aWeChatSuccessOfAPaidOrderShowsItsResult() {
		PayBookActivity review = orderToPay();
		CashireDeskActivity desk = follow(review, CashireDeskActivity.class);
		desk.findViewById(R.id.cashire_desk_wxpay).performClick();
		waitForToast("无法调起微信支付");
		// The store marks the order paid before WeChat's success answer arrives, so the app's
		// check of the order finds it paid.
		backend.store.markOrderPaid(backend.store.lastOrder(DEMO_MOBILE));
		WXPayEntryActivity entry = weChatAnswers(0);
		assertEquals("支付成功", outcome());
		// Confirming the dialog makes the review screen open the result page, and the entry, desk
		// and review all finish.
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_cash_btn_sure).performClick();
		PayResultActivity result = follow(review, PayResultActivity.class);
		assertEquals("支付金额：￥56.0 共4册", text(result, R.id.pay_sus_money) + " " + text(result, R.id.pay_sus_count));
		assertTrue(entry.isFinishing() && desk.isFinishing() && review.isFinishing());
	}

	@Test
	public void weChatCancelAndFailureShowTheAppsOutcome() {
		// Code -2 finishes the entry at once with a 取消支付 toast; code -1 shows the 支付失败 dialog
		// instead.
		assertTrue(weChatAnswers(-2).isFinishing());
		assertEquals("取消支付", lastToast());
		weChatAnswers(-1);
		assertEquals("支付失败", outcome());
	}
}
