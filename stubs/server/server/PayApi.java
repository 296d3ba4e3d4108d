package server;

import java.util.Map;

import static server.Store.map;

/**
 * Stands in for the backend's pay endpoints: the pay password, the WeChat/Alipay order data of the
 * cash desk, and recharges (api.md §4.5 33-35, §4.11, §8). No payment settles here: orders stay
 * unpaid until a test marks them paid on the {@link Store}; recharges stay pending.
 */
final class PayApi {

	private final Store store;

	PayApi(Backend b) {
		store = b.store;
		b.on("/1.1/pay/SendSetPasswordVerifyCode", this::sendCode);
		b.on("/1.1/pay/CheckSetPasswordVerifyCode", r -> store.checkSms("pay", r.param("mobile", ""), r.param("verify_code", ""))
				? Reply.ok(null) : Reply.fail(1, "验证码错误"));
		b.on("/1.1/pay/SetPayPassword", this::setPassword);
		b.on("/1.1/pay/submitAppWxOrder", r -> payOrder(r, true));
		b.on("/1.1/pay/SubmitAppAlipayOrder", r -> payOrder(r, false));
		b.on("/1.1/recharge/GivePointsRate", r -> Reply.ok(store.cfgNum("give_points_rate")));
		b.on("/1.1/recharge/submitOrder", this::recharge);
	}

	private Store.User user(Request r) {
		return r.user() == null ? null : store.users.get(r.user());
	}

	/** The code goes to the user's bound mobile. */
	private Reply sendCode(Request r) {
		Store.User u = user(r);
		if (u == null) {
			return Backend.NOT_LOGGED_IN;
		}
		if (!u.mobile.equals(r.param("mobile", ""))) {
			return Reply.fail(1, "请使用绑定的手机号");
		}
		store.sendSms("pay", u.mobile);
		return Reply.ok(null);
	}

	private Reply setPassword(Request r) {
		Store.User u = user(r);
		if (u == null) {
			return Backend.NOT_LOGGED_IN;
		}
		if (!u.mobile.equals(r.param("mobile", "")) || !store.checkSms("pay", u.mobile, r.param("verify_code", ""))) {
			return Reply.fail(1, "验证码错误");
		}
		if (r.param("password", "").isEmpty()) {
			return Reply.fail(1, "请输入支付密码");
		}
		u.payPassword = r.param("password");
		store.smsCodes.remove("pay:" + u.mobile);
		return Reply.ok(null);
	}

	/** The pay request data for the unpaid order; the SDK stand-ins answer unpaid. */
	private Reply payOrder(Request r, boolean wx) {
		if (r.user() == null) {
			return Backend.NOT_LOGGED_IN;
		}
		Store.Order o = store.order(r.user(), r.param("order_code"));
		if (o == null || o.status != 1) {
			return Reply.fail(1, o == null ? "订单不存在" : "订单无需支付");
		}
		return Reply.ok(wx ? wxOrder(o.code) : alipayOrder(o.code, "租书订单", o.needPay));
	}

	static Map<String, Object> wxOrder(String code) {
		return map("prepay_id", "wx" + code, "appid", "", "mch_id", "", "nonce_str", code, "sign", "", "trade_type", "APP",
				"app_key", "", "result_code", "SUCCESS", "return_code", "SUCCESS", "return_msg", "OK", "err_code", "", "err_code_des", "");
	}

	static Map<String, Object> alipayOrder(String code, String subject, double fee) {
		return map("out_trade_no", code, "subject", subject, "body", subject, "total_fee", fee, "notify_url", "",
				"it_b_pay", "30m", "payment_type", 1, "rn_check", "", "key", "", "out_context", "");
	}

	/** A pending recharge; balance and points grow only when it is paid. */
	private Reply recharge(Request r) {
		Store.User u = user(r);
		if (u == null) {
			return Backend.NOT_LOGGED_IN;
		}
		int money = r.intParam("money", 0);
		String platform = r.param("pay_platform", "");
		if (money <= 0 || !("wxpay".equals(platform) || "alipay".equals(platform))) {
			return Reply.fail(1, "请选择充值金额和支付方式");
		}
		Store.Recharge c = new Store.Recharge();
		c.code = store.nextCode("P");
		c.user = u.code;
		c.money = money;
		c.points = (int) Math.round(money * store.cfgNum("give_points_rate"));
		c.platform = platform;
		c.created = Store.now();
		store.recharges.put(c.code, c);
		return Reply.ok(map("recharge_code", c.code, "money", String.valueOf(money), "points_give", c.points, "status", 0,
				"status_name", "待支付", "pay_platform", platform, "pay_account", "", "pay_time", "", "create_time", c.created,
				"update_time", c.created, "remark", "", "invalid", 0, "user_id", Integer.parseInt(u.code), "pay_other_info", "",
				"pay_order_info", map("alipay_app_order", alipayOrder(c.code, "充值", money), "wx_app_order", wxOrder(c.code), "app_key", "")));
	}
}
