package server;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static server.Store.map;

/**
 * Stands in for the backend's order endpoints: list, detail, pay again, cancel, receive, return,
 * and the swap-order of a 62 (api.md §4.9, 55).
 */
final class OrderApi {

	private final Store store;
	private final CartApi cartApi;

	OrderApi(Backend b, CartApi cartApi) {
		store = b.store;
		this.cartApi = cartApi;
		b.on("/1.1/order/exchange", this::exchange);
		b.on("/1.1/order/GetUserOrder", this::list);
		b.on("/1.1/order/GetOrderDetail", r -> withOrder(r, 0, o -> Reply.ok(store.orderDual(o, r.baseUrl()))));
		b.on("/1.1/order/GetWaitpayOrder", r -> withOrder(r, 1, o -> Reply.ok(store.orderDual(o, r.baseUrl()))));
		b.on("/1.1/order/PayOrderAgain", r -> withOrder(r, 1, o -> payAgain(r, o)));
		b.on("/1.1/order/CancelOrder", this::cancel);
		b.on("/1.1/order/Received", this::received);
		b.on("/1.1/order/EditReturnOrder", r -> withOrder(r, 4, o -> returnPreview(r, o)));
		b.on("/1.1/order/SaveReturnOrder", this::saveReturn);
	}

	private interface OrderAction {
		Reply run(Store.Order o);
	}

	/** Runs the action on the caller's order of the code, if it is in the status (0 = any). */
	private Reply withOrder(Request r, int status, OrderAction action) {
		if (r.user() == null) {
			return Backend.NOT_LOGGED_IN;
		}
		Store.Order o = store.order(r.user(), r.param("order_code"));
		if (o == null) {
			return Reply.fail(1, "订单不存在");
		}
		if (status != 0 && o.status != status) {
			return Reply.fail(1, "订单状态已变化");
		}
		return action.run(o);
	}

	private Reply list(Request r) {
		if (r.user() == null) {
			return Backend.NOT_LOGGED_IN;
		}
		List<Store.Order> orders = store.ordersOf(r.user(), r.intParam("type", 0));
		int page = Math.max(1, r.intParam("page_no", 1));
		int size = Math.max(1, r.intParam("page_size", 20));
		List<Object> list = new ArrayList<>();
		for (int i = (page - 1) * size; i < Math.min(orders.size(), page * size); i++) {
			list.add(store.orderJson(orders.get(i), r.baseUrl()));
		}
		return Reply.ok(map("list", list, "current_page", page, "has_more", page * size < orders.size() ? 1 : 0, "total", orders.size()));
	}

	/** Re-applies the balances to what is left; nothing left = paid. */
	private Reply payAgain(Request r, Store.Order o) {
		Store.User u = store.users.get(o.user);
		store.refundDeductions(o, u);
		store.applyDeductions(o, u);
		if (o.needPay == 0) {
			store.paid(o, 0);
		}
		return Reply.ok(store.orderDual(o, r.baseUrl()));
	}

	private Reply cancel(Request r) {
		return withOrder(r, 0, o -> {
			if (o.status == 6) {
				return Reply.ok(null);
			}
			if (o.status != 1 && o.status != 2) {
				return Reply.fail(1, "订单不能取消");
			}
			store.cancel(o);
			return Reply.ok(null);
		});
	}

	/** Books arrived: the rental starts today. */
	private Reply received(Request r) {
		return withOrder(r, 0, o -> {
			if (o.status == 3) {
				o.status = 4;
				o.startRent = LocalDate.now();
			}
			return o.status == 4 ? Reply.ok(null) : Reply.fail(1, "订单状态已变化");
		});
	}

	/** What returning now would give back: the pledge minus the overdue cost. */
	private Reply returnPreview(Request r, Store.Order o) {
		Map<String, Object> order = store.orderJson(o, r.baseUrl());
		int days = store.overdueDays(o);
		double cost = days * store.cfgNum("overdue_per_day") * o.lines.size();
		order.put("delay_days", String.valueOf(days));
		order.put("delay_cost", Store.money(cost));
		order.put("back_to_cash_pledge_credit", Store.money(Math.max(0, o.totalPledge - cost)));
		order.put("express_fee", 0f);
		return Reply.ok(map("order", order));
	}

	private Reply saveReturn(Request r) {
		return withOrder(r, 4, o -> {
			o.returning = true;
			return Reply.ok(null);
		});
	}

	/** A new order from the checked cart items; the rental given is collected when it arrives (returning). */
	private Reply exchange(Request r) {
		return withOrder(r, 4, old -> {
			Store.Cart cart = store.cart(r.user());
			Reply invalid = cartApi.checkable(r.user(), cart);
			if (invalid != null) {
				return invalid;
			}
			Store.Order o = CartApi.checkout(store, r.user(), cart);
			old.returning = true;
			return Reply.ok(map("new_ordercode", o.code));
		});
	}
}
