package server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static server.Store.map;

/** Stands in for the backend's home endpoints: recommend home, basic config, the update check and the find home (api.md §4.2, §8). */
final class HomeApi {

	private final Store store;

	HomeApi(Backend b) {
		store = b.store;
		b.on("/1.1/book/recommendBooksVolume", this::recommend);
		b.on("/1.1/book/GetBasicConfig", this::basicConfig);
		b.on("/index/public/newVersion", this::newVersion);
		b.on("/1.1/book", this::findHome);
	}

	/** The current child's recommendations: its grade, contents and abilities first, narrowed by the filters. */
	private Reply recommend(Request r) {
		Store.Child c = store.currentChild(Store.owner(r));
		List<Store.Volume> list = store.filter(r);
		if (c != null) {
			int grade = store.gradeOf(c);
			list.sort(Comparator.comparingInt(v -> -match(c, grade, v)));
		}
		Map<String, Object> page = store.filterPage(list, r);
		page.put("banner", store.banner("recommend", r.baseUrl()));
		page.put("children", c == null ? null : children(c, list.size(), r.baseUrl()));
		return Reply.ok(page);
	}

	private static int match(Store.Child c, int grade, Store.Volume v) {
		int score = v.i("grade") == grade ? 4 : 0;
		score += c.contents.contains(v.s("content")) ? 2 : 0;
		for (int a : v.abilities()) {
			if (c.capabilities.contains(String.valueOf(a))) {
				return score + 1;
			}
		}
		return score;
	}

	/** The home header: the child and how its reading compares with all children's. */
	private Map<String, Object> children(Store.Child c, int total, String base) {
		int read = store.readCount(c);
		int behind = 0;
		for (Store.Child other : store.children) {
			if (store.readCount(other) < read) {
				behind++;
			}
		}
		int percent = store.children.size() <= 1 ? 0 : behind * 100 / (store.children.size() - 1);
		return map("childCode", c.code, "childId", c.code, "nick", c.nick, "avatarPicUrl", c.avatar, "readCount", read,
				"ico", Store.image(base, "badge"), "recommendation", store.cfg("children_recommendation"),
				"recommentCount", String.valueOf(total), "surpass", "超过了" + percent + "%的小朋友");
	}

	/** The latest version (seed, or as a test released it). */
	private Map<String, Object> appVersion(String base) {
		JsonObject v = store.config.getAsJsonObject("latest_version");
		return map("version", v.get("version").getAsString(), "title", v.get("title").getAsString(),
				"introduction", v.get("introduction").getAsString(), "download_url", base + "/page/name/download/",
				"force_update", v.get("force_update").getAsInt());
	}

	private Map<String, Object> searchOptions() {
		List<String> hot = new ArrayList<>();
		store.config.getAsJsonArray("hot_key").forEach(e -> hot.add(e.getAsString()));
		return map("placeholder", store.cfg("placeholder"), "hot_key", hot, "hot_keys", hot);
	}

	private Reply basicConfig(Request r) {
		return Reply.ok(map("app_version", appVersion(r.baseUrl()),
				"client_setting", map("enable_new_version_check", store.config.get("enable_new_version_check").getAsInt()),
				"pages_url", store.pagesUrl(r.baseUrl()), "search_options", searchOptions()));
	}

	/** 99 with the version when the latest is newer than the client's (header bef_client_build). */
	private Reply newVersion(Request r) {
		String client = r.header("bef_client_build");
		Map<String, Object> latest = appVersion(r.baseUrl());
		if (client != null && ((String) latest.get("version")).compareTo(client) > 0) {
			return Reply.ok(latest);
		}
		return Reply.fail(0, "已经是最新版本");
	}

	/** The find home: banner, category grid and book modules (FindUtils.parseFindData). */
	private Reply findHome(Request r) {
		if (!r.params().isEmpty()) {
			return Reply.fail(1, "no such endpoint");
		}
		String base = r.baseUrl();
		String user = r.user();
		List<Object> home = new ArrayList<>();
		Map<String, Object> ad = store.banner("find", base);
		JsonObject share = store.config.getAsJsonObject("share_friends");
		ad.put("share", map("title", share.get("title").getAsString(), "desc", share.get("content").getAsString(), "icon", ad.get("pic_url")));
		home.add(map("name", "ad", "ui", map("class", "banner"), "data", ad));
		@SuppressWarnings("unchecked")
		List<Object> contents = (List<Object>) ((Map<String, Object>) store.categoryLists().get(1)).get("data");
		home.add(map("name", "category", "ui", map("class", "grid", "row", 2), "data", contents.subList(1, contents.size())));
		List<Store.Volume> all = store.listed();
		List<Store.Volume> top = new ArrayList<>(all);
		top.sort(Comparator.comparingInt(v -> -v.i("score")));
		home.add(module("tj1", "为你推荐", null, top.subList(0, Math.min(3, top.size())), user, base));
		List<Store.Volume> fresh = new ArrayList<>();
		for (Store.Volume v : all) {
			if (store.isNew(v)) {
				fresh.add(v);
			}
		}
		home.add(module("new", "新书上架", "/book/newArrivalVolumes", fresh.subList(0, Math.min(6, fresh.size())), user, base));
		List<Store.Volume> read = new ArrayList<>(all);
		read.sort(Comparator.comparingInt(v -> -v.leaseTimes));
		home.add(module("read", "借阅排行", "/book/rankingVolumes", read.subList(0, Math.min(3, read.size())), user, base));
		List<Store.Volume> english = new ArrayList<>();
		for (Store.Volume v : all) {
			if (v.i("language") == 22) {
				english.add(v);
			}
		}
		home.add(module("en", "英文绘本", null, english.subList(0, Math.min(6, english.size())), user, base));
		List<Store.Volume> shared = new ArrayList<>(all);
		shared.sort(Comparator.comparingInt(v -> -v.shareCount));
		home.add(module("share", "分享绘本", null, shared.subList(0, Math.min(6, shared.size())), user, base));
		return Reply.ok(map("timestamp", System.currentTimeMillis(),
				"other", map("client_setting", map("enable_new_version_check", store.config.get("enable_new_version_check").getAsInt()),
						"search_options", searchOptions(), "pages_url", store.pagesUrl(base)),
				"home", home));
	}

	private Map<String, Object> module(String name, String caption, String more, List<Store.Volume> books, String user, String base) {
		List<Object> data = new ArrayList<>();
		for (Store.Volume v : books) {
			data.add(store.entry(v, user, base));
		}
		Map<String, Object> title = map("caption", caption);
		if (more != null) {
			title.put("button", map("caption", "更多", "interface", more));
		}
		return map("name", name, "ui", map("class", "book", "style", "grid", "book", "cover", "title", title), "data", data);
	}
}
