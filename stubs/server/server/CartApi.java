package server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static server.Store.map;

/** Stands in for the backend's cart endpoints: the cart of a user or an anonymous device, its totals, and checkout (api.md §4.8). */
final class CartApi {

	private final Store store;

	CartApi(Backend b) {
		store = b.store;
		b.on("/1.1/cart/GetCartInfo", r -> Reply.ok(map("order", store.cartJson(Store.owner(r), r.baseUrl()),
				"balance", store.balanceJson(store.users.get(Store.owner(r))))));
		b.on("/1.1/cart/AddBook", this::add);
		b.on("/1.1/cart/RemoveBook", this::remove);
		b.on("/1.1/cart/SetAddressById", this::selectAddress);
		b.on("/1.1/cart/CheckProduct", this::check);
		b.on("/1.1/cart/ModifyRentDays", this::rentDays);
		b.on("/1.1/cart/SetDeliverAddress", this::deliverAddress);
		b.on("/1.1/cart/SaveRentOrder", this::saveOrder);
		b.on("/1.1/cart/AddBookToOrder", this::addToOrder);
	}

	/** The volume ids of "v1,v2"; a set id stands for its volumes. Null if one is unknown. */
	private List<String> volumeIds(String ids) {
		List<String> list = new ArrayList<>();
		for (String id : GuideApi.split(ids)) {
			if (store.sets.containsKey(id)) {
				store.sets.get(id).getAsJsonArray("volumes").forEach(e -> list.add(e.getAsString()));
			} else if (store.volumes.containsKey(id)) {
				list.add(id);
			} else {
				return null;
			}
		}
		return list;
	}

	/** Adds the volumes checked; a volume of a current rental is a renewal (rentType 2). Adding one already there is fine. */
	private Reply add(Request r) {
		List<String> ids = volumeIds(r.param("volume_id", ""));
		if (ids == null || ids.isEmpty()) {
			return Reply.fail(1, "图书不存在");
		}
		for (String id : ids) {
			if (store.volumes.get(id).stock < 1) {
				return Reply.fail(1, store.volumes.get(id).s("name") + " 暂无库存");
			}
		}
		String owner = Store.owner(r);
		Store.Cart cart = store.cart(owner);
		for (String id : ids) {
			Store.CartLine line = cart.items.computeIfAbsent(id, k -> new Store.CartLine());
			line.rentType = r.user() != null && store.rentedNow(r.user(), id) ? "2" : "1";
		}
		return Reply.ok(null);
	}

	private Reply remove(Request r) {
		Store.Cart cart = store.cart(Store.owner(r));
		for (String id : GuideApi.split(r.param("volume_ids", ""))) {
			cart.items.remove(id);
		}
		return Reply.ok(null);
	}

	private Reply selectAddress(Request r) {
		if (r.user() == null) {
			return Backend.NOT_LOGGED_IN;
		}
		Store.Address a = store.address(r.user(), r.param("address_id", ""));
		if (a == null) {
			return Reply.fail(1, "地址不存在");
		}
		store.cart(r.user()).addrId = a.id;
		return Reply.ok(null);
	}

	/** volume_ids_str is the whole set of checked items. */
	private Reply check(Request r) {
		List<String> checked = GuideApi.split(r.param("volume_ids_str", ""));
		for (Map.Entry<String, Store.CartLine> e : store.cart(Store.owner(r)).items.entrySet()) {
			e.getValue().checked = checked.contains(e.getKey());
		}
		return Reply.ok(null);
	}

	private Reply rentDays(Request r) {
		int days = r.intParam("rent_days", 0);
		if (days != 7 && days != 14 && days != 21 && days != 30) {
			return Reply.fail(1, "借阅时长不正确");
		}
		store.cart(Store.owner(r)).rentDays = days;
		return Reply.ok(null);
	}

	/** A new address, selected on the cart. */
	private Reply deliverAddress(Request r) {
		if (r.user() == null) {
			return Backend.NOT_LOGGED_IN;
		}
		Store.Address a = AddressApi.save(store, r, null);
		if (a == null) {
			return Reply.fail(1, "请填写完整的收货信息");
		}
		store.cart(r.user()).addrId = a.id;
		return Reply.ok(map("address_id", a.id));
	}

	/** Checkout: 61 while an order awaits payment, 62 while a rental is out, else a new order. */
	private Reply saveOrder(Request r) {
		if (r.user() == null) {
			return Backend.NOT_LOGGED_IN;
		}
		Store.Cart cart = store.cart(r.user());
		Reply invalid = checkable(r.user(), cart);
		if (invalid != null) {
			return invalid;
		}
		if (!store.ordersOf(r.user(), 1).isEmpty()) {
			return Reply.fail(61, "您有未支付的订单，是否合并支付？");
		}
		for (Store.Order o : store.ordersOf(r.user(), 4)) {
			if (!o.returning) {
				return Reply.of(62, "您有未归还的书单，是否换书？", map("order_code", o.code));
			}
		}
		return Reply.ok(map("order_code", checkout(store, r.user(), cart).code));
	}

	/** Null when the cart can be checked out, else the refusal. */
	Reply checkable(String user, Store.Cart cart) {
		List<String> ids = checked(cart);
		if (ids.isEmpty()) {
			return Reply.fail(1, "请选择书籍");
		}
		if (cart.addrId == null || store.address(user, cart.addrId) == null) {
			return Reply.fail(1, "请填写收货地址");
		}
		for (String id : ids) {
			if (store.volumes.get(id).stock < 1) {
				return Reply.fail(1, store.volumes.get(id).s("name") + " 暂无库存");
			}
		}
		return null;
	}

	static List<String> checked(Store.Cart cart) {
		List<String> ids = new ArrayList<>();
		for (Map.Entry<String, Store.CartLine> e : cart.items.entrySet()) {
			if (e.getValue().checked) {
				ids.add(e.getKey());
			}
		}
		return ids;
	}

	/** Moves the checked items into a new order, takes the deductions; nothing left to pay = paid. */
	static Store.Order checkout(Store store, String user, Store.Cart cart) {
		List<String> ids = checked(cart);
		Store.Order o = store.newOrder(user, cart, ids, store.addressJson(store.address(user, cart.addrId)));
		store.applyDeductions(o, store.users.get(user));
		if (o.needPay == 0) {
			store.paid(o, 0);
		}
		for (String id : ids) {
			cart.items.remove(id);
		}
		return o;
	}

	/** Merges the volumes into the unpaid order and recomputes what it costs. */
	private Reply addToOrder(Request r) {
		if (r.user() == null) {
			return Backend.NOT_LOGGED_IN;
		}
		List<String> unpaid = new ArrayList<>();
		for (Store.Order o : store.ordersOf(r.user(), 1)) {
			unpaid.add(o.code);
		}
		List<String> ids = volumeIds(r.param("volume_id", ""));
		if (unpaid.isEmpty() || ids == null || ids.isEmpty()) {
			return Reply.fail(1, unpaid.isEmpty() ? "没有待支付的订单" : "图书不存在");
		}
		Store.Order o = store.orders.get(unpaid.get(0));
		Store.User u = store.users.get(r.user());
		Store.Cart cart = store.cart(r.user());
		store.refundDeductions(o, u);
		List<String> fresh = new ArrayList<>();
		for (String id : ids) {
			boolean there = false;
			for (Store.Line l : o.lines) {
				there |= l.volume.id.equals(id);
			}
			if (!there) {
				fresh.add(id);
			}
			cart.items.remove(id);
		}
		store.addLines(o, fresh);
		store.applyDeductions(o, u);
		if (o.needPay == 0) {
			store.paid(o, 0);
		}
		return Reply.ok(map("ordercode", o.code));
	}
}
