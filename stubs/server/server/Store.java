package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;

/**
 * The stand-in's in-memory state: the seed data (books, categories, banners, config; seed.json)
 * and everything the endpoints change (api.md §5). Tests reach it in-process for what only the
 * business's staff would do: read an SMS code, mark a payment paid, ship an order, complete a
 * return or a swap (the hooks at the end).
 */
public final class Store {

	static final String[] STATUS_NAMES = {"", "待支付", "待发货", "待收书", "待归还", "已完成", "已取消"};
	static final String[] CATEGORY_KEYS = {"grade", "content", "language", "genre"};
	static final String[] CATEGORY_NAMES = {"年级", "内容", "语言", "体裁"};
	private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

	static final class Volume {
		final JsonObject seed;
		final String id;
		int stock;
		int readCount;
		int shareCount;
		int leaseTimes;

		Volume(JsonObject seed) {
			this.seed = seed;
			this.id = seed.get("id").getAsString();
			this.stock = seed.get("stock").getAsInt();
		}

		String s(String key) {
			JsonElement e = seed.get(key);
			return e == null || e.isJsonNull() ? "" : e.getAsString();
		}

		int i(String key) {
			JsonElement e = seed.get(key);
			return e == null || e.isJsonNull() ? 0 : e.getAsInt();
		}

		List<Integer> abilities() {
			List<Integer> ids = new ArrayList<>();
			for (JsonElement e : seed.getAsJsonArray("abilities")) {
				ids.add(e.getAsInt());
			}
			return ids;
		}
	}

	static final class User {
		String code;
		String mobile = "";
		String password = "";
		String nick = "";
		String avatar = "";
		String payPassword = "";
		int sex;
		int push = 1;
		double balance;
		double points;
		double credit;
		/** A passport login that has no account yet (LoginByPassport answered 10). */
		boolean temp;
	}

	static final class Child {
		String code;
		String owner;
		String nick = "";
		String avatar = "";
		String grade = "";
		String relation = "";
		int sex = 1;
		int year;
		int month;
		int day;
		List<String> capabilities = new ArrayList<>();
		List<String> contents = new ArrayList<>();
		Set<String> readBooks = new LinkedHashSet<>();
	}

	static final class CartLine {
		boolean checked = true;
		String rentType = "1";
	}

	static final class Cart {
		final Map<String, CartLine> items = new LinkedHashMap<>();
		int rentDays = 7;
		String addrId;
	}

	static final class Address {
		String id;
		String owner;
		boolean isDefault;
		final Map<String, String> fields = new LinkedHashMap<>();
	}

	/** One order line: the volume and its prices when ordered. */
	static final class Line {
		Volume volume;
		int rent;
		int pledge;
		int price;
		String rentType;
	}

	static final class Order {
		String code;
		String user;
		int status;
		boolean returning;
		List<Line> lines = new ArrayList<>();
		int rentDays;
		Map<String, Object> address;
		int totalRent;
		int totalPledge;
		int totalValue;
		double expressFee;
		double creditUsed;
		double balanceUsed;
		/** Points, 10 points = 1 yuan. */
		double pointsUsed;
		double needPay;
		double paidCash;
		String time;
		String shippedTime = "";
		String expressCode = "";
		LocalDate startRent;
		int delayDays;
		double delayCost;
		double damage;
		double pledgeBack;
	}

	static final class Exchange {
		String id;
		String user;
		int status;
		String contacts;
		String mobile;
		String address;
		String postcode;
		String created;
		String updated;
		String received = "";
		Map<String, String> regions = new LinkedHashMap<>();
		List<Map<String, String>> items = new ArrayList<>();
	}

	static final class Recharge {
		String code;
		String user;
		int money;
		int points;
		String platform;
		String created;
	}

	static final class Comment {
		String id;
		String volume;
		int userId;
		String nick;
		String content;
		int score;
		int likeCount;
		String time;
		boolean review;
		Set<String> likedBy = new LinkedHashSet<>();
	}

	static final class Upload {
		final String contentType;
		final byte[] bytes;

		Upload(String contentType, byte[] bytes) {
			this.contentType = contentType;
			this.bytes = bytes;
		}
	}

	final Sessions sessions;
	final JsonObject seed;
	final JsonObject config;
	final Map<String, Volume> volumes = new LinkedHashMap<>();
	final Map<String, JsonObject> sets = new LinkedHashMap<>();
	final Map<String, User> users = new LinkedHashMap<>();
	/** "method:token" of a third-party sign-in -> the user it belongs to. */
	final Map<String, User> passports = new HashMap<>();
	final List<Child> children = new ArrayList<>();
	final Map<String, Cart> carts = new HashMap<>();
	final List<Address> addresses = new ArrayList<>();
	final Map<String, Order> orders = new LinkedHashMap<>();
	final Map<String, Set<String>> favorites = new HashMap<>();
	final List<Comment> comments = new ArrayList<>();
	final Map<String, Exchange> exchanges = new LinkedHashMap<>();
	final Map<String, Recharge> recharges = new LinkedHashMap<>();
	/** "purpose:mobile" -> {code, expiry millis}. */
	final Map<String, String[]> smsCodes = new HashMap<>();
	final Map<String, Upload> uploads = new HashMap<>();
	/** Feedback, book suggestions, "please stock" requests and share records, as received. */
	final List<Map<String, String>> feedback = new ArrayList<>();
	final List<Map<String, String>> bookSuggestions = new ArrayList<>();
	final List<String> saleRequests = new ArrayList<>();
	final List<Map<String, String>> shares = new ArrayList<>();
	private final Random mRandom = new Random();
	private int mSeq = 10000;

	Store(Sessions sessions) throws IOException {
		this.sessions = sessions;
		this.seed = loadSeed();
		this.config = seed.getAsJsonObject("config");
		for (JsonElement e : seed.getAsJsonArray("volumes")) {
			Volume v = new Volume(e.getAsJsonObject());
			volumes.put(v.id, v);
		}
		for (JsonElement e : seed.getAsJsonArray("sets")) {
			sets.put(e.getAsJsonObject().get("id").getAsString(), e.getAsJsonObject());
		}
		for (JsonElement e : seed.getAsJsonArray("comments")) {
			JsonObject o = e.getAsJsonObject();
			Comment c = new Comment();
			c.id = o.get("id").getAsString();
			c.volume = o.get("volume").getAsString();
			c.userId = o.get("user_id").getAsInt();
			c.nick = o.get("nick").getAsString();
			c.content = o.get("content").getAsString();
			c.score = o.get("score").getAsInt();
			c.likeCount = o.get("like_count").getAsInt();
			c.time = o.get("time").getAsString();
			c.review = o.has("review") && o.get("review").getAsBoolean();
			comments.add(c);
		}
		JsonObject demo = seed.getAsJsonObject("demo_user");
		User u = newUser();
		u.mobile = demo.get("mobile").getAsString();
		u.password = md5(demo.get("password").getAsString());
		u.nick = demo.get("nick").getAsString();
		u.balance = demo.get("balance").getAsDouble();
		u.points = demo.get("points").getAsDouble();
		u.credit = demo.get("credit").getAsDouble();
	}

	/** seed.json from the class path (server/seed.json), else from stubs/server/server/ under the working directory. */
	private static JsonObject loadSeed() throws IOException {
		InputStream in = Store.class.getResourceAsStream("seed.json");
		if (in == null) {
			in = Files.newInputStream(new File("stubs/server/server/seed.json").toPath());
		}
		try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
			return JsonParser.parseReader(reader).getAsJsonObject();
		}
	}

	// ---- helpers the endpoint classes share ----

	static Map<String, Object> map(Object... keyValues) {
		Map<String, Object> m = new LinkedHashMap<>();
		for (int i = 0; i + 1 < keyValues.length; i += 2) {
			m.put((String) keyValues[i], keyValues[i + 1]);
		}
		return m;
	}

	static String md5(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
			return String.format("%032x", new BigInteger(1, digest));
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	static String now() {
		return LocalDateTime.now().format(TIME);
	}

	static double round2(double value) {
		return Math.round(value * 100) / 100.0;
	}

	/** A money value as the numeric string the app parses. */
	static String money(double value) {
		double r = round2(value);
		return r == Math.rint(r) ? String.valueOf((long) r) : String.valueOf(r);
	}

	String nextCode(String prefix) {
		return prefix + (++mSeq);
	}

	String cfg(String key) {
		return config.get(key).getAsString();
	}

	double cfgNum(String key) {
		return config.get(key).getAsDouble();
	}

	/** Who owns the caller's cart and temp child: the user, else the device. */
	static String owner(Request r) {
		String user = r.user();
		return user != null ? user : "device:" + r.device();
	}

	User newUser() {
		User u = new User();
		u.code = nextCode("");
		users.put(u.code, u);
		return u;
	}

	User userByMobile(String mobile) {
		for (User u : users.values()) {
			if (!u.temp && mobile != null && mobile.equals(u.mobile)) {
				return u;
			}
		}
		return null;
	}

	/** Opens a session and merges the device's anonymous cart and temp children into the user. */
	Map<String, Object> login(User u, Request r) {
		String device = "device:" + r.device();
		Cart anon = carts.remove(device);
		if (anon != null) {
			Cart cart = cart(u.code);
			cart.rentDays = anon.rentDays;
			for (Map.Entry<String, CartLine> e : anon.items.entrySet()) {
				cart.items.putIfAbsent(e.getKey(), e.getValue());
			}
		}
		for (Child c : children) {
			if (device.equals(c.owner)) {
				c.owner = u.code;
			}
		}
		return map("user_code", u.code, "login_token", sessions.login(u.code));
	}

	// ---- SMS ----

	/** Makes a code for the purpose and mobile, prints it to the log (the stand-in's "phone") and keeps it. */
	void sendSms(String purpose, String mobile) {
		String code = String.format("%06d", mRandom.nextInt(1000000));
		smsCodes.put(purpose + ":" + mobile, new String[]{code, String.valueOf(System.currentTimeMillis() + 15 * 60 * 1000L)});
		System.out.println("[server] SMS to " + mobile + " (" + purpose + "): " + code);
	}

	boolean checkSms(String purpose, String mobile, String code) {
		String[] sent = smsCodes.get(purpose + ":" + mobile);
		return sent != null && sent[0].equals(code) && Long.parseLong(sent[1]) > System.currentTimeMillis();
	}

	// ---- books ----

	int weeks(int rentDays) {
		switch (rentDays) {
			case 14:
				return 2;
			case 21:
				return 3;
			case 30:
				return 4;
			default:
				return 1;
		}
	}

	JsonObject category(String key, int id) {
		JsonArray list = "grade".equals(key) ? seed.getAsJsonArray("grades")
				: seed.getAsJsonObject("categories").getAsJsonArray(key);
		for (JsonElement e : list) {
			if (e.getAsJsonObject().get("id").getAsInt() == id) {
				return e.getAsJsonObject();
			}
		}
		return null;
	}

	String label(String key, int id) {
		JsonObject c = "ability".equals(key) ? ability(id) : category(key, id);
		return c == null ? "" : c.get("label").getAsString();
	}

	JsonObject ability(int id) {
		for (JsonElement e : seed.getAsJsonArray("abilities")) {
			if (e.getAsJsonObject().get("id").getAsInt() == id) {
				return e.getAsJsonObject();
			}
		}
		return null;
	}

	boolean isNew(Volume v) {
		return v.s("arrival").compareTo(cfg("new_arrival_since")) >= 0;
	}

	String setOf(Volume v) {
		for (JsonObject set : sets.values()) {
			for (JsonElement e : set.getAsJsonArray("volumes")) {
				if (e.getAsString().equals(v.id)) {
					return set.get("id").getAsString();
				}
			}
		}
		return v.id;
	}

	/** The user rented the volume before (any order that reached shipment). */
	boolean borrowed(String user, String volumeId) {
		for (Order o : orders.values()) {
			if (o.user.equals(user) && o.status >= 2 && o.status <= 5) {
				for (Line l : o.lines) {
					if (l.volume.id.equals(volumeId)) {
						return true;
					}
				}
			}
		}
		return false;
	}

	static String image(String base, String id) {
		return base + "/media/cover/id/" + id + "/";
	}

	/** A volume in the Book shape of api.md §3, with the caller's flags. */
	Map<String, Object> book(Volume v, String user, String base) {
		Cart cart = user == null ? null : carts.get(user);
		List<Object> labels = new ArrayList<>();
		labels.add(map("text", label("content", v.i("content")), "color", "#32C980"));
		labels.add(map("text", label("genre", v.i("genre")), "color", "#FF8A00"));
		List<Object> develop = new ArrayList<>();
		for (int a : v.abilities()) {
			develop.add(map("text", label("ability", a), "color", "#4A90E2"));
		}
		List<String> images = new ArrayList<>();
		images.add(image(base, v.id + "p1"));
		images.add(image(base, v.id + "p2"));
		Map<String, Object> b = map("id", v.id, "volume_id", v.id, "book_id", setOf(v), "book_type", "book_volumes",
				"volumes_id_list", new ArrayList<>(List.of(v.id)), "name", v.s("name"), "cover", image(base, v.id),
				"images", images, "index", "1",
				"introduction", v.seed.has("intro") ? v.s("intro")
						: v.s("name") + "：" + label("content", v.i("content")) + "主题的" + label("genre", v.i("genre")) + "。",
				"description", v.s("name"), "author_introduction", v.s("author"),
				"publish_author", map("author", v.s("author"), "author_introduction", v.s("author")),
				"publication", map("author", v.s("author"), "date", v.s("date"), "edition", "1", "isbn", v.s("isbn"),
						"name", v.s("name"), "pack", "平装", "pages", "32", "paper", "胶版纸", "publisher", v.s("publisher"), "size", "16开"),
				"age", map("text", label("grade", v.i("grade"))), "labels", labels, "recommend_key", labels, "develop", develop,
				"difficulty", v.i("difficulty"), "score", v.i("score"),
				"price", String.valueOf(v.i("price")), "rent", String.valueOf(v.i("rent")), "pledge", String.valueOf(v.i("pledge")),
				"user_point_paid", 0, "stock_count", v.stock, "read_count", v.readCount, "share_count", v.shareCount,
				"read", String.valueOf(v.readCount), "flag_url", isNew(v) ? image(base, "new") : "",
				"is_borrow", user != null && borrowed(user, v.id) ? 1 : 0,
				"is_fav", user != null && favorites.getOrDefault(user, Set.of()).contains(v.id) ? 1 : 0,
				"is_lease", v.stock > 0 ? "1" : "0", "is_limit_free", "0", "is_receive", "0", "is_recommend", v.i("score") >= 5 ? "1" : "0",
				"total_lease_times", String.valueOf(v.leaseTimes), "is_perusal", 0, "is_vip", 0,
				"share_title", v.s("name"), "share_content", v.s("author"), "share_icon_url", image(base, v.id));
		if (cart != null) {
			b.put("isHaveAdded", cart.items.containsKey(v.id));
		}
		return b;
	}

	/** A multi-volume set in the Book shape: book_type "books", sums of its volumes. */
	Map<String, Object> set(JsonObject set, String user, String base) {
		List<String> ids = new ArrayList<>();
		int price = 0;
		int rent = 0;
		int pledge = 0;
		int stock = Integer.MAX_VALUE;
		for (JsonElement e : set.getAsJsonArray("volumes")) {
			Volume v = volumes.get(e.getAsString());
			ids.add(v.id);
			price += v.i("price");
			rent += v.i("rent");
			pledge += v.i("pledge");
			stock = Math.min(stock, v.stock);
		}
		Map<String, Object> b = book(volumes.get(ids.get(0)), user, base);
		String id = set.get("id").getAsString();
		b.put("id", id);
		b.put("book_id", id);
		b.put("book_type", "books");
		b.put("volumes_id_list", ids);
		b.put("name", set.get("name").getAsString());
		b.put("price", String.valueOf(price));
		b.put("rent", String.valueOf(rent));
		b.put("pledge", String.valueOf(pledge));
		b.put("stock_count", stock);
		b.remove("isHaveAdded");
		return b;
	}

	/** The catalogue as listed: every volume not in a set, and each set once, in seed order. */
	List<Volume> listed() {
		List<Volume> list = new ArrayList<>();
		Set<String> seenSets = new LinkedHashSet<>();
		for (Volume v : volumes.values()) {
			String set = setOf(v);
			if (set.equals(v.id) || seenSets.add(set)) {
				list.add(v);
			}
		}
		return list;
	}

	/** A listed entry: the set when the volume stands for one, else the volume. */
	Map<String, Object> entry(Volume v, String user, String base) {
		String set = setOf(v);
		return set.equals(v.id) ? book(v, user, base) : set(sets.get(set), user, base);
	}

	/** The four filter dimensions, each led by id 0 "全部". */
	List<Object> categoryLists() {
		List<Object> lists = new ArrayList<>();
		for (int k = 0; k < CATEGORY_KEYS.length; k++) {
			String key = CATEGORY_KEYS[k];
			List<Object> data = new ArrayList<>();
			data.add(map("id", 0, "label", "全部", "name", "全部", "key", key, "new_arrival", 0));
			JsonArray list = "grade".equals(key) ? seed.getAsJsonArray("grades")
					: seed.getAsJsonObject("categories").getAsJsonArray(key);
			for (JsonElement e : list) {
				int id = e.getAsJsonObject().get("id").getAsInt();
				int fresh = 0;
				for (Volume v : volumes.values()) {
					if (v.i(key) == id && isNew(v)) {
						fresh++;
					}
				}
				String label = e.getAsJsonObject().get("label").getAsString();
				data.add(map("id", id, "label", label, "name", label, "key", key, "new_arrival", fresh));
			}
			lists.add(map("key", key, "name", CATEGORY_NAMES[k], "data", data));
		}
		return lists;
	}

	/** Listed books narrowed by keywords (name, author, isbn) and the four category ids (empty or 0 = any). */
	List<Volume> filter(Request r) {
		String keywords = r.param("keywords", "").trim().toLowerCase(Locale.ROOT);
		List<Volume> list = new ArrayList<>();
		for (Volume v : listed()) {
			boolean ok = keywords.isEmpty() || matches(v, keywords);
			for (String key : CATEGORY_KEYS) {
				int id = r.intParam(key, 0);
				ok &= id == 0 || v.i(key) == id;
			}
			if (ok) {
				list.add(v);
			}
		}
		return list;
	}

	boolean matches(Volume v, String keywords) {
		String set = setOf(v);
		String setName = set.equals(v.id) ? "" : sets.get(set).get("name").getAsString();
		return (v.s("name") + " " + setName + " " + v.s("author") + " " + v.s("isbn")).toLowerCase(Locale.ROOT).contains(keywords);
	}

	/** One page of the entries: {list, current_page, has_more, total}. */
	Map<String, Object> page(List<Volume> list, Request r, String user, int page, int size) {
		List<Object> items = new ArrayList<>();
		int from = Math.max(0, (page - 1) * size);
		for (int i = from; i < Math.min(list.size(), from + size); i++) {
			items.add(entry(list.get(i), user, r.baseUrl()));
		}
		return map("list", items, "current_page", page, "has_more", from + size < list.size() ? 1 : 0, "total", list.size());
	}

	/** The FilterPage of api.md §3 for the request's page and pageCount. */
	Map<String, Object> filterPage(List<Volume> list, Request r) {
		Map<String, Object> page = page(list, r, r.user(), Math.max(1, r.intParam("page", 1)), Math.max(1, r.intParam("pageCount", 10)));
		page.put("category", categoryLists());
		page.put("flag_url", "");
		page.put("is_perusal", 0);
		page.put("is_vip", 0);
		return page;
	}

	Map<String, Object> banner(String name, String base) {
		JsonObject b = seed.getAsJsonObject("banners").getAsJsonObject(name);
		String link = b.get("link_url").getAsString();
		return map("ad_id", b.get("ad_id").getAsInt(), "pic_url", image(base, b.get("pic").getAsString()),
				"link_url", link.startsWith("/") ? base + link : link, "clicked_hide", b.get("clicked_hide").getAsInt());
	}

	Map<String, Object> pagesUrl(String base) {
		Map<String, Object> pages = new LinkedHashMap<>();
		for (String name : new String[]{"books_evaluate_instruction", "cash_pledge_return_rule", "function_introduction", "recharge_service_agreement"}) {
			pages.put(name, base + "/page/name/" + name + "/");
		}
		return pages;
	}

	// ---- children ----

	List<Child> childrenOf(String owner) {
		List<Child> list = new ArrayList<>();
		for (Child c : children) {
			if (c.owner.equals(owner)) {
				list.add(c);
			}
		}
		return list;
	}

	Child child(String code) {
		for (Child c : children) {
			if (c.code.equals(code)) {
				return c;
			}
		}
		return null;
	}

	/** The child the home screen is for: the owner's first child. */
	Child currentChild(String owner) {
		List<Child> list = childrenOf(owner);
		return list.isEmpty() ? null : list.get(0);
	}

	/** Books the child has read: those ticked in the guide and those of the owner's completed orders. */
	int readCount(Child c) {
		Set<String> read = new LinkedHashSet<>(c.readBooks);
		for (Order o : orders.values()) {
			if (o.user.equals(c.owner) && o.status == 5) {
				for (Line l : o.lines) {
					read.add(l.volume.id);
				}
			}
		}
		return read.size();
	}

	int childAge(Child c) {
		return c.year == 0 ? 0 : Math.max(0, LocalDate.now().getYear() - c.year);
	}

	/** The child's grade id: the one chosen in the guide, else the one of its age. */
	int gradeOf(Child c) {
		int byAge = 0;
		for (JsonElement e : seed.getAsJsonArray("grades")) {
			JsonObject g = e.getAsJsonObject();
			if (g.get("value").getAsString().equals(c.grade)) {
				return g.get("id").getAsInt();
			}
			if (childAge(c) >= g.get("age").getAsInt()) {
				byAge = g.get("id").getAsInt();
			}
		}
		return byAge;
	}

	Map<String, Object> childDetail(Child c) {
		List<Object> caps = new ArrayList<>();
		for (String id : c.capabilities) {
			caps.add(map("capability_code", id, "read_count", "0"));
		}
		return map("child_code", c.code, "nick_name", c.nick, "avatar_pic_url", c.avatar, "child_sex", c.sex,
				"birth_year", c.year, "birth_month", c.month, "birth_day", c.day, "child_age", String.valueOf(childAge(c)),
				"create_user_relation", c.relation, "read_count", readCount(c), "capability_ids", caps);
	}

	// ---- cart and money (api.md §5.2) ----

	Cart cart(String owner) {
		return carts.computeIfAbsent(owner, k -> new Cart());
	}

	Address address(String owner, String id) {
		for (Address a : addresses) {
			if (a.owner.equals(owner) && a.id.equals(id)) {
				return a;
			}
		}
		return null;
	}

	Map<String, Object> addressJson(Address a) {
		if (a == null) {
			return null;
		}
		Map<String, Object> m = new LinkedHashMap<>(a.fields);
		m.put("addr_id", a.id);
		m.put("is_default", a.isDefault ? 1 : 0);
		return m;
	}

	/** Pledge credit frozen by the user's live orders: the credit used while unpaid, the whole pledge once paid. */
	double frozen(User u) {
		double sum = 0;
		for (Order o : orders.values()) {
			if (o.user.equals(u.code)) {
				if (o.status == 1) {
					sum += o.creditUsed;
				} else if (o.status >= 2 && o.status <= 4) {
					sum += o.totalPledge;
				}
			}
		}
		return sum;
	}

	double freeCredit(User u) {
		return u == null ? 0 : Math.max(0, u.credit - frozen(u));
	}

	double expressFee(int totalRent, int items) {
		return items == 0 || totalRent >= cfgNum("express_free_from") ? 0 : cfgNum("express_fee");
	}

	/** Deductions in api.md's order: pledge from free credit, then rent balance, then points. {credit, balance, points, need}. */
	double[] deductions(User u, double total, double pledge) {
		double credit = Math.min(freeCredit(u), pledge);
		double rest = total - credit;
		double balance = u == null ? 0 : Math.min(u.balance, rest);
		rest = round2(rest - balance);
		double points = u == null ? 0 : Math.min(u.points, Math.round(rest * 10 * 100) / 100.0);
		rest = round2(Math.max(0, rest - points / 10));
		return new double[]{round2(credit), round2(balance), points, rest};
	}

	Map<String, Object> balanceJson(User u) {
		double free = freeCredit(u);
		return map("credit", free, "money_val", u == null ? 0 : u.balance, "user_point_val", u == null ? 0 : u.points,
				"cash_pledge_credit", u == null ? 0 : u.credit, "cash_pledge_freezed", u == null ? 0 : frozen(u),
				"rent_money_balance", u == null ? 0 : u.balance, "user_point", u == null ? 0 : u.points);
	}

	Map<String, Object> cartItem(Volume v, CartLine line, int rentDays, String base) {
		return map("book_id", setOf(v), "volume_id", v.id, "volume_name", v.s("name"), "cover_pic_url", image(base, v.id),
				"price", String.valueOf(v.i("price")), "rent", String.valueOf(v.i("rent") * weeks(rentDays)),
				"pledge", String.valueOf(v.i("pledge")), "is_checked", line.checked ? 1 : 0, "rentType", line.rentType);
	}

	Map<String, Object> cartJson(String owner, String base) {
		Cart cart = cart(owner);
		User u = users.get(owner);
		List<Object> items = new ArrayList<>();
		int rent = 0;
		int pledge = 0;
		int count = 0;
		for (Map.Entry<String, CartLine> e : cart.items.entrySet()) {
			Volume v = volumes.get(e.getKey());
			items.add(cartItem(v, e.getValue(), cart.rentDays, base));
			if (e.getValue().checked) {
				rent += v.i("rent") * weeks(cart.rentDays);
				pledge += v.i("pledge");
				count++;
			}
		}
		double express = expressFee(rent, count);
		double[] d = deductions(u, rent + pledge + express, pledge);
		return map("items", items, "address", addressJson(cart.addrId == null ? null : address(owner, cart.addrId)),
				"rent_days", cart.rentDays, "book_num", count, "total_rent", rent, "total_pledge", pledge, "express_fee", express,
				"cash_pledge_credit_freezed", d[0], "rent_balance_paid", d[1], "used_point_paid", d[2], "need_pay_money", d[3]);
	}

	// ---- orders ----

	/** Takes the deductions for the order from the user's balances and sets what is left to pay. */
	void applyDeductions(Order o, User u) {
		double[] d = deductions(u, o.totalRent + o.totalPledge + o.expressFee, o.totalPledge);
		o.creditUsed = d[0];
		o.balanceUsed = d[1];
		o.pointsUsed = d[2];
		o.needPay = d[3];
		u.balance = round2(u.balance - d[1]);
		u.points = round2(u.points - d[2]);
	}

	void refundDeductions(Order o, User u) {
		u.balance = round2(u.balance + o.balanceUsed);
		u.points = round2(u.points + o.pointsUsed);
		o.creditUsed = 0;
		o.balanceUsed = 0;
		o.pointsUsed = 0;
	}

	/** Payment complete: the order awaits shipment and the pledge not covered by credit joins the frozen credit. */
	void paid(Order o, double cash) {
		User u = users.get(o.user);
		u.credit = round2(u.credit + o.totalPledge - o.creditUsed);
		o.paidCash = round2(o.paidCash + cash);
		o.needPay = 0;
		o.status = 2;
	}

	Order newOrder(String user, Cart cart, List<String> volumeIds, Map<String, Object> address) {
		Order o = new Order();
		o.code = nextCode("R");
		o.user = user;
		o.status = 1;
		o.rentDays = cart.rentDays;
		o.address = address;
		o.time = now();
		orders.put(o.code, o);
		addLines(o, volumeIds);
		return o;
	}

	void addLines(Order o, List<String> volumeIds) {
		for (String id : volumeIds) {
			Volume v = volumes.get(id);
			Line l = new Line();
			l.volume = v;
			l.rent = v.i("rent") * weeks(o.rentDays);
			l.pledge = v.i("pledge");
			l.price = v.i("price");
			l.rentType = rentedNow(o.user, id) ? "2" : "1";
			o.lines.add(l);
			v.stock--;
			o.totalRent += l.rent;
			o.totalPledge += l.pledge;
			o.totalValue += l.price;
		}
		o.expressFee = expressFee(o.totalRent, o.lines.size());
	}

	/** The volume is in one of the user's current rentals. */
	boolean rentedNow(String user, String volumeId) {
		for (Order o : orders.values()) {
			if (o.user.equals(user) && o.status == 4) {
				for (Line l : o.lines) {
					if (l.volume.id.equals(volumeId)) {
						return true;
					}
				}
			}
		}
		return false;
	}

	Order order(String user, String code) {
		Order o = code == null ? null : orders.get(code);
		return o != null && o.user.equals(user) ? o : null;
	}

	List<Order> ordersOf(String user, int status) {
		List<Order> list = new ArrayList<>();
		for (Order o : orders.values()) {
			if (o.user.equals(user) && (status == 0 || o.status == status)) {
				list.add(0, o);
			}
		}
		return list;
	}

	int overdueDays(Order o) {
		if (o.startRent == null || o.status != 4) {
			return o.delayDays;
		}
		return (int) Math.max(0, ChronoUnit.DAYS.between(o.startRent.plusDays(o.rentDays), LocalDate.now()));
	}

	Map<String, Object> orderJson(Order o, String base) {
		List<Object> items = new ArrayList<>();
		for (Line l : o.lines) {
			CartLine checked = new CartLine();
			checked.rentType = l.rentType;
			Map<String, Object> item = cartItem(l.volume, checked, o.rentDays, base);
			item.put("rent", String.valueOf(l.rent));
			item.put("pledge", String.valueOf(l.pledge));
			item.put("price", String.valueOf(l.price));
			items.add(item);
		}
		User u = users.get(o.user);
		Map<String, Object> money = null;
		if (o.status == 1) {
			double[] d = deductions(u, o.needPay, Math.max(0, o.totalPledge - o.creditUsed));
			money = map("points", u.points, "points_will_pay", d[2], "money", u.balance, "money_will_pay", d[1],
					"credit", freeCredit(u), "credit_will_pay", d[0]);
		}
		String statusName = o.status == 4 && o.returning ? "还书中" : STATUS_NAMES[o.status];
		return map("order_code", o.code, "order_type", "1", "order_status", String.valueOf(o.status), "order_status_name", statusName,
				"order_time", o.time, "user_id", o.user, "remark", "",
				"can_pay", o.status == 1 ? 1 : 0, "can_cancel", o.status == 1 || o.status == 2 ? 1 : 0,
				"can_return", o.status == 4 && !o.returning ? 1 : 0, "can_receive", o.status == 3 ? 1 : 0, "is_invalid", o.status == 6 ? 1 : 0,
				"items", items, "book_num", String.valueOf(o.lines.size()), "rent_days", String.valueOf(o.rentDays), "address", o.address,
				"total_rent", String.valueOf(o.totalRent), "total_pledge", String.valueOf(o.totalPledge), "total_value", String.valueOf(o.totalValue),
				"need_pay_money", money(o.needPay), "paid_money_total", money(o.paidCash), "used_point_paid", money(o.pointsUsed / 10),
				"rent_balance_paid", money(o.balanceUsed), "cash_pledge_credit_freezed", money(o.creditUsed),
				"back_to_cash_pledge_credit", money(o.pledgeBack), "back_to_rent_balance", "0",
				"delay_days", String.valueOf(overdueDays(o)), "delay_cost", money(o.delayCost), "lossed_damage_cash_pledge", money(o.damage),
				"rent_paid_pledge", money(o.totalPledge - o.creditUsed),
				"express_fee", o.expressFee, "express_company_id", "", "express_order_code", o.expressCode, "express_fee_pay_method", "",
				"express_time", o.shippedTime, "stock_oper_time", o.shippedTime,
				"start_rent_date", o.startRent == null ? "" : o.startRent.toString(),
				"user_edit_return_date", o.startRent == null ? "" : o.startRent.plusDays(o.rentDays).toString(),
				"money", money, "pay_order_info", null);
	}

	/** The Order both as data and as data.order (api.md endpoint 57). */
	Map<String, Object> orderDual(Order o, String base) {
		Map<String, Object> order = orderJson(o, base);
		Map<String, Object> data = new LinkedHashMap<>(order);
		data.put("order", order);
		return data;
	}

	void cancel(Order o) {
		User u = users.get(o.user);
		if (o.status == 2) {
			u.credit = round2(u.credit - (o.totalPledge - o.creditUsed));
			u.balance = round2(u.balance + o.paidCash);
		}
		refundDeductions(o, u);
		for (Line l : o.lines) {
			l.volume.stock++;
		}
		o.status = 6;
	}

	// ---- swaps ----

	/** Points offered for a book: price × new-ness × an age factor × 10 (10 points = 1 yuan), at least 1. */
	static int evaluate(String price, String level, String publishDate) {
		double p;
		try {
			p = Double.parseDouble(price.replaceAll("[^0-9.]", ""));
		} catch (NumberFormatException e) {
			p = 0;
		}
		int lv;
		try {
			lv = Math.min(10, Math.max(1, Integer.parseInt(level.trim())));
		} catch (NumberFormatException e) {
			lv = 5;
		}
		double factor = 0.8;
		String year = publishDate == null ? "" : publishDate.replaceAll("^\\D*(\\d{4}).*$", "$1");
		if (year.matches("\\d{4}")) {
			int age = LocalDate.now().getYear() - Integer.parseInt(year);
			factor = age <= 2 ? 1.0 : age <= 5 ? 0.8 : 0.6;
		}
		return (int) Math.max(1, Math.round(p * lv / 10.0 * factor * 10));
	}

	static final String[] EXCHANGE_NAMES = {"待收书", "待确认", "已完成", "已取消"};

	static String exchangeStatusName(int status) {
		return status == 0 ? EXCHANGE_NAMES[0] : status == 10 ? EXCHANGE_NAMES[1] : status == 99 ? EXCHANGE_NAMES[2] : EXCHANGE_NAMES[3];
	}

	int points(Exchange x) {
		int sum = 0;
		for (Map<String, String> item : x.items) {
			sum += Integer.parseInt(item.get("point"));
		}
		return sum;
	}

	// ---- hooks for tests (what the business's staff or an outside service would do) ----

	/** Staff catalogue a new book: a copy of the volume under a new id and name. */
	public synchronized void catalogue(String copyOf, String id, String name) {
		JsonObject seed = volumes.get(copyOf).seed.deepCopy();
		seed.addProperty("id", id);
		seed.addProperty("name", name);
		volumes.put(id, new Volume(seed));
	}

	/** The last SMS code sent to the mobile for the purpose: "reg", "passport", "reset" or "pay". */
	public synchronized String smsCode(String purpose, String mobile) {
		String[] sent = smsCodes.get(purpose + ":" + mobile);
		return sent == null ? null : sent[0];
	}

	/** A WeChat/Alipay payment of the order went through: awaiting payment -> awaiting shipment. */
	public synchronized void markOrderPaid(String orderCode) {
		Order o = orders.get(orderCode);
		if (o.status == 1) {
			paid(o, o.needPay);
		}
	}

	/** Staff shipped the order: awaiting shipment -> awaiting receipt. */
	public synchronized void shipOrder(String orderCode) {
		Order o = orders.get(orderCode);
		o.status = 3;
		o.shippedTime = now();
		o.expressCode = "SF" + orderCode;
	}

	/** Staff collected the returned books: the rental completes, the pledge is released minus overdue cost and damage. */
	public synchronized void completeReturn(String orderCode, double damage) {
		Order o = orders.get(orderCode);
		o.delayDays = overdueDays(o);
		o.delayCost = o.delayDays * cfgNum("overdue_per_day") * o.lines.size();
		o.damage = damage;
		o.pledgeBack = Math.max(0, o.totalPledge - o.delayCost - damage);
		User u = users.get(o.user);
		u.credit = round2(u.credit - (o.totalPledge - o.pledgeBack));
		for (Line l : o.lines) {
			l.volume.stock++;
			l.volume.readCount++;
			l.volume.leaseTimes++;
		}
		o.status = 5;
		o.returning = false;
	}

	/** Staff moved a swap on: 10 awaiting confirmation, 99 completed (the points are credited), -10 cancelled. */
	public synchronized void setExchangeStatus(String exchangeId, int status) {
		Exchange x = exchanges.get(exchangeId);
		if (status == 99 && x.status != 99) {
			users.get(x.user).points += points(x);
		}
		if (status == 10) {
			x.received = now();
		}
		x.status = status;
		x.updated = now();
	}

	/** Grants balance, points and pledge credit to the user of the mobile. */
	public synchronized void grant(String mobile, double balance, double points, double credit) {
		User u = userByMobile(mobile);
		u.balance += balance;
		u.points += points;
		u.credit += credit;
	}

	/** The newest order code of the user of the mobile, or null. */
	public synchronized String lastOrder(String mobile) {
		List<Order> list = ordersOf(userByMobile(mobile).code, 0);
		return list.isEmpty() ? null : list.get(0).code;
	}

	/** Staff published a new version of the app: newVersion offers it to older clients, GetBasicConfig reports it. */
	public synchronized void releaseVersion(String version) {
		config.getAsJsonObject("latest_version").addProperty("version", version);
	}

	/** The order's status (1..6; 4 also while returning). */
	public synchronized int orderStatus(String orderCode) {
		return orders.get(orderCode).status;
	}

	/** Staff made the page's banner ("recommend", "find", "swap") one that a click closes for good. */
	public synchronized void hideBannerOnClick(String page) {
		seed.getAsJsonObject("banners").getAsJsonObject(page).addProperty("clicked_hide", 1);
	}

	/** The child of the nickname as saved (avatar, sex, birth, grade, contents, capabilities, read), or null. */
	public synchronized Map<String, Object> childNamed(String nick) {
		for (Child c : children) {
			if (c.nick.equals(nick)) {
				return map("avatar", c.avatar, "sex", c.sex, "birth", c.year + "-" + c.month + "-" + c.day, "grade", c.grade,
						"contents", c.contents, "capabilities", c.capabilities, "read", new ArrayList<>(c.readBooks));
			}
		}
		return null;
	}
}
