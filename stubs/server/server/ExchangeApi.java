package server;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static server.Store.map;

/**
 * Stands in for the backend's swap endpoints: books given for points (api.md §4.10). Statuses 0
 * awaiting pickup, 10 awaiting confirmation, 99 done, -10 cancelled.
 */
final class ExchangeApi {

	private static final int PAGE_SIZE = 10;

	private final Store store;

	ExchangeApi(Backend b) {
		store = b.store;
		b.on("/1.1/exchange", this::home);
		b.on("/1.1/exchange/evaluate", r -> Reply.ok(Store.evaluate(r.param("price", ""), r.param("level", ""), r.param("publish_date", ""))));
		b.on("/1.1/exchange/submit", this::submit);
		b.on("/1.1/exchange/UserExchangeOrderList", this::list);
		b.on("/1.1/exchange/ExchangeOrderFull", this::detail);
		b.on("/1.1/exchange/cancelOrder", this::cancel);
	}

	/** Totals over all live swaps; the caller's own books and the points they earned. */
	private Reply home(Request r) {
		if (!r.params().isEmpty()) {
			return Reply.fail(1, "no such endpoint");
		}
		Set<String> people = new LinkedHashSet<>();
		int books = 0;
		int mine = 0;
		int points = 0;
		for (Store.Exchange x : store.exchanges.values()) {
			if (x.status != -10) {
				people.add(x.user);
				books += x.items.size();
				if (x.user.equals(r.user())) {
					mine += x.items.size();
					points += x.status == 99 ? store.points(x) : 0;
				}
			}
		}
		return Reply.ok(map("current_user", r.user() == null ? null : map("books_count", mine, "point_amount", points),
				"exchange_total", map("number_of_people", people.size(), "number_of_books", books),
				"ad_banner", store.banner("swap", r.baseUrl()), "exchange_order_telphone", store.cfg("exchange_order_telphone")));
	}

	private Reply submit(Request r) {
		if (r.user() == null) {
			return Backend.NOT_LOGGED_IN;
		}
		List<Map<String, String>> items = r.list("items");
		if (items.isEmpty()) {
			return Reply.fail(1, "请添加书籍");
		}
		if (r.param("contacts", "").isEmpty() || r.param("mobile", "").isEmpty() || r.param("detail_address", "").isEmpty()) {
			return Reply.fail(1, "请填写完整的联系信息");
		}
		Store.Exchange x = new Store.Exchange();
		x.id = store.nextCode("");
		x.user = r.user();
		x.contacts = r.param("contacts");
		x.mobile = r.param("mobile");
		x.address = r.param("detail_address");
		x.postcode = r.param("postcode", "");
		x.created = Store.now();
		x.updated = x.created;
		for (String key : new String[]{"country_id", "province_id", "city_id", "area_id"}) {
			x.regions.put(key, r.param(key, ""));
		}
		for (Map<String, String> in : items) {
			Map<String, String> item = new LinkedHashMap<>();
			item.put("name", in.getOrDefault("name", ""));
			item.put("level", in.getOrDefault("level", ""));
			item.put("price", in.getOrDefault("price", ""));
			item.put("publish_date", in.getOrDefault("publish_date", ""));
			item.put("pic_url", in.getOrDefault("pic_url", ""));
			item.put("isbn", in.getOrDefault("isbn", ""));
			item.put("point", String.valueOf(Store.evaluate(item.get("price"), item.get("level"), item.get("publish_date"))));
			x.items.add(item);
		}
		store.exchanges.put(x.id, x);
		return Reply.ok(map("exchange_id", x.id));
	}

	private Map<String, Object> item(Store.Exchange x) {
		List<String> names = new ArrayList<>();
		List<String> pics = new ArrayList<>();
		double price = 0;
		for (Map<String, String> book : x.items) {
			names.add(book.get("name"));
			pics.add(book.get("pic_url"));
			try {
				price += Double.parseDouble(book.get("price").replaceAll("[^0-9.]", ""));
			} catch (NumberFormatException e) {
				// an unreadable price counts as 0
			}
		}
		Map<String, Object> m = map("exchange_id", x.id, "status", String.valueOf(x.status), "status_name", Store.exchangeStatusName(x.status),
				"books_name", String.join("、", names), "books_count", String.valueOf(x.items.size()),
				"point_amount", String.valueOf(store.points(x)), "pic_list", pics, "create_time", x.created, "update_time", x.updated,
				"receive_time", x.received, "contacts", x.contacts, "telphone", x.mobile, "address_detail", x.address,
				"post_code", x.postcode, "express_company_id", "", "express_order_number", "", "price_amount", Store.money(price),
				"receiver_id", "", "remark", "", "user_id", x.user, "warehouse_id", "");
		String[] regions = {"country", "province", "city", "area"};
		for (String name : regions) {
			String id = x.regions.get(name + "_id");
			JsonElement region = store.seed.getAsJsonObject("regions").get(id);
			m.put(name + "_id", id);
			m.put(name, region == null ? "" : region.getAsString());
		}
		return m;
	}

	/** The caller's swaps, newest first; progress "" = all. */
	private Reply list(Request r) {
		if (r.user() == null) {
			return Backend.NOT_LOGGED_IN;
		}
		String progress = r.param("progress", "");
		List<Store.Exchange> mine = new ArrayList<>();
		for (Store.Exchange x : store.exchanges.values()) {
			if (x.user.equals(r.user()) && (progress.isEmpty() || progress.equals(String.valueOf(x.status)))) {
				mine.add(0, x);
			}
		}
		int page = Math.max(1, r.intParam("page", 1));
		List<Object> list = new ArrayList<>();
		for (int i = (page - 1) * PAGE_SIZE; i < Math.min(mine.size(), page * PAGE_SIZE); i++) {
			list.add(item(mine.get(i)));
		}
		return Reply.ok(map("list", list, "current_page", page, "has_more", page * PAGE_SIZE < mine.size() ? 1 : 0, "total", mine.size()));
	}

	private Reply detail(Request r) {
		Store.Exchange x = store.exchanges.get(r.param("exchange_id", ""));
		if (r.user() == null || x == null || !x.user.equals(r.user())) {
			return r.user() == null ? Backend.NOT_LOGGED_IN : Reply.fail(1, "换书单不存在");
		}
		Map<String, Object> data = item(x);
		data.remove("pic_list");
		List<Object> books = new ArrayList<>();
		int n = 0;
		for (Map<String, String> book : x.items) {
			books.add(map("id", x.id + "-" + (++n), "exchange_id", x.id, "books_name", book.get("name"), "cover", book.get("pic_url"),
					"point", book.get("point"), "price", book.get("price"), "publish_date", book.get("publish_date"),
					"publish_isbn", book.get("isbn"), "user_depreciation_condition", book.get("level"), "qc_result", "", "qc_describe", "",
					"qc_depreciation_condition", "", "qc_time", "", "qc_operator_id", "", "is_return", "0", "return_reason", "",
					"book_barcode", "", "books_id", "", "volume_id", "", "operator_id", "", "remark", "",
					"create_time", x.created, "update_time", x.updated));
		}
		data.put("list", books);
		return Reply.ok(data);
	}

	/** Only a swap awaiting pickup can be cancelled. */
	private Reply cancel(Request r) {
		Store.Exchange x = store.exchanges.get(r.param("exchange_id", ""));
		if (r.user() == null || x == null || !x.user.equals(r.user())) {
			return r.user() == null ? Backend.NOT_LOGGED_IN : Reply.fail(1, "换书单不存在");
		}
		if (x.status == -10) {
			return Reply.ok(null);
		}
		if (x.status != 0) {
			return Reply.fail(1, "书籍已收取，不能取消");
		}
		x.status = -10;
		x.updated = Store.now();
		return Reply.ok(null);
	}
}
