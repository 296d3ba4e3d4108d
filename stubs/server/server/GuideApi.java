package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static server.Store.map;

/** Stands in for the backend's first-run guide endpoints (api.md §4.1): categories, the temp child, its likes and read books. */
final class GuideApi {

	private final Store store;

	GuideApi(Backend b) {
		store = b.store;
		b.on("/1.1/child/FirstOpenPage", this::firstOpenPage);
		b.on("/1.1/child/saveTempChild", this::saveTempChild);
		b.on("/1.1/child/SaveTempChildLikeAndCapability", this::saveLikes);
		b.on("/1.1/child/SaveTempChildReadBooks", this::saveReadBooks);
	}

	private Reply firstOpenPage(Request r) {
		List<Object> contents = new ArrayList<>();
		for (JsonElement e : store.seed.getAsJsonObject("categories").getAsJsonArray("content")) {
			contents.add(guideCategory(e.getAsJsonObject()));
		}
		List<Object> abilities = new ArrayList<>();
		for (JsonElement e : store.seed.getAsJsonArray("abilities")) {
			abilities.add(guideCategory(e.getAsJsonObject()));
		}
		List<Object> grades = new ArrayList<>();
		for (JsonElement e : store.seed.getAsJsonArray("grades")) {
			JsonObject g = e.getAsJsonObject();
			String value = g.get("value").getAsString();
			grades.add(map("name", g.get("label").getAsString(), "value", value, "grade", value, "type", "NEWS",
					"status", 1, "alias", g.get("id").getAsInt()));
		}
		return Reply.ok(map("content_category", contents, "ability_list", abilities, "grade_list", grades));
	}

	private static Map<String, Object> guideCategory(JsonObject c) {
		String label = c.get("label").getAsString();
		return map("id", c.get("id").getAsInt(), "label", label, "name", label, "value", c.get("id").getAsString(),
				"hot", 0, "clickable", 0);
	}

	/** Creates the caller's temp child (a device keeps one and updates it). */
	private Reply saveTempChild(Request r) {
		String owner = Store.owner(r);
		Store.Child c = r.user() == null ? store.currentChild(owner) : null;
		if (c == null) {
			c = new Store.Child();
			c.code = store.nextCode("C");
			c.owner = owner;
			store.children.add(c);
		}
		c.nick = r.param("nick_name", "");
		c.avatar = r.param("avatar_pic_url", "");
		c.sex = r.intParam("child_sex", 1);
		c.year = r.intParam("birth_year", 0);
		c.month = r.intParam("birth_month", 0);
		c.day = r.intParam("birth_day", 0);
		c.grade = r.param("grade", "");
		return Reply.ok(c.code);
	}

	/** Keeps the likes and abilities, and offers books of those contents or abilities, of the child's grade first. */
	private Reply saveLikes(Request r) {
		Store.Child c = store.child(r.param("child_code"));
		if (c == null) {
			return Reply.fail(1, "孩子信息不存在");
		}
		c.capabilities = split(r.param("capability", ""));
		c.contents = split(r.param("category", ""));
		int grade = store.gradeOf(c);
		List<Object> books = new ArrayList<>();
		for (int pass = 0; pass < 2; pass++) {
			for (Store.Volume v : store.volumes.values()) {
				boolean liked = c.contents.contains(v.s("content"));
				for (int a : v.abilities()) {
					liked |= c.capabilities.contains(String.valueOf(a));
				}
				if (liked && (v.i("grade") == grade) == (pass == 0) && books.size() < 9) {
					JsonObject g = store.category("grade", v.i("grade"));
					books.add(map("id", v.id, "name", v.s("name"), "cover", Store.image(r.baseUrl(), v.id),
							"category", v.i("content"), "level", g.get("value").getAsString(), "level_name", g.get("label").getAsString()));
				}
			}
		}
		return Reply.ok(books);
	}

	private Reply saveReadBooks(Request r) {
		Store.Child c = store.child(r.param("child_code"));
		if (c == null) {
			return Reply.fail(1, "孩子信息不存在");
		}
		for (Map<String, String> book : r.list("books")) {
			if (store.volumes.containsKey(book.get("books_id"))) {
				c.readBooks.add(book.get("books_id"));
			}
		}
		return Reply.ok(null);
	}

	static List<String> split(String ids) {
		List<String> list = new ArrayList<>();
		for (String id : Arrays.asList(ids.split(","))) {
			if (!id.trim().isEmpty()) {
				list.add(id.trim());
			}
		}
		return list;
	}
}
