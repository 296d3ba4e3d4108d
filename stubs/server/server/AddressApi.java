package server;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;

import static server.Store.map;

/** Stands in for the backend's address endpoints: the user's delivery addresses (api.md §4.7). */
final class AddressApi {

	static final String[] FIELDS = {"addr_receiver", "addr_mobile", "detail_input", "addr_postcode", "country_id",
			"province_id", "city_id", "area_id", "street_id", "village_id"};

	private final Store store;

	AddressApi(Backend b) {
		store = b.store;
		b.on("/1.1/user/GetUserAddrList", this::list);
		b.on("/1.1/user/SaveUserAddr", this::save);
		b.on("/1.1/user/SetDefaultAddr", this::setDefault);
		b.on("/1.1/user/RemoveAddr", this::remove);
		b.on("/1.1/user/GetUserDefaultAddr", this::defaultAddress);
	}

	private Reply list(Request r) {
		if (r.user() == null) {
			return Backend.NOT_LOGGED_IN;
		}
		List<Object> list = new ArrayList<>();
		for (Store.Address a : store.addresses) {
			if (a.owner.equals(r.user())) {
				list.add(store.addressJson(a));
			}
		}
		return Reply.ok(map("list", list));
	}

	private Reply save(Request r) {
		if (r.user() == null) {
			return Backend.NOT_LOGGED_IN;
		}
		String id = r.param("addr_id", "0");
		Store.Address a = "0".equals(id) ? null : store.address(r.user(), id);
		if (!"0".equals(id) && a == null) {
			return Reply.fail(1, "地址不存在");
		}
		a = save(store, r, a);
		return a == null ? Reply.fail(1, "请填写完整的收货信息") : Reply.ok(map("address_id", a.id));
	}

	/** Creates (a == null) or updates the caller's address from the request; the first one is the default. Null if incomplete. */
	static Store.Address save(Store store, Request r, Store.Address a) {
		for (String key : new String[]{"addr_receiver", "addr_mobile", "detail_input"}) {
			if (r.param(key, "").trim().isEmpty()) {
				return null;
			}
		}
		if (a == null) {
			a = new Store.Address();
			a.id = store.nextCode("");
			a.owner = r.user();
			boolean first = true;
			for (Store.Address other : store.addresses) {
				first &= !other.owner.equals(a.owner);
			}
			a.isDefault = first;
			store.addresses.add(a);
		}
		for (String key : FIELDS) {
			a.fields.put(key, r.param(key, a.fields.getOrDefault(key, "0")));
		}
		StringBuilder select = new StringBuilder();
		for (String key : new String[]{"country_id", "province_id", "city_id", "area_id"}) {
			JsonElement name = store.seed.getAsJsonObject("regions").get(a.fields.get(key));
			select.append(name == null ? "" : name.getAsString());
		}
		a.fields.put("detail_select", select.toString());
		a.fields.put("full_addr_info", select + a.fields.get("detail_input"));
		return a;
	}

	private Reply setDefault(Request r) {
		Store.Address a = r.user() == null ? null : store.address(r.user(), r.param("addr_id", ""));
		if (a == null) {
			return r.user() == null ? Backend.NOT_LOGGED_IN : Reply.fail(1, "地址不存在");
		}
		for (Store.Address other : store.addresses) {
			if (other.owner.equals(a.owner)) {
				other.isDefault = other == a;
			}
		}
		return Reply.ok(null);
	}

	/** Deletes the address; another becomes the default, and a cart that had it selected has none. */
	private Reply remove(Request r) {
		Store.Address a = r.user() == null ? null : store.address(r.user(), r.param("addr_id", ""));
		if (a == null) {
			return r.user() == null ? Backend.NOT_LOGGED_IN : Reply.ok(null);
		}
		store.addresses.remove(a);
		if (a.isDefault) {
			for (Store.Address other : store.addresses) {
				if (other.owner.equals(a.owner)) {
					other.isDefault = true;
					break;
				}
			}
		}
		Store.Cart cart = store.carts.get(a.owner);
		if (cart != null && a.id.equals(cart.addrId)) {
			cart.addrId = null;
		}
		return Reply.ok(null);
	}

	private Reply defaultAddress(Request r) {
		if (r.user() == null) {
			return Backend.NOT_LOGGED_IN;
		}
		for (Store.Address a : store.addresses) {
			if (a.owner.equals(r.user()) && a.isDefault) {
				return Reply.ok(store.addressJson(a));
			}
		}
		return Reply.ok(null);
	}
}
