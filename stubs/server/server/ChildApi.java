package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;

import static server.Store.map;

/** Stands in for the backend's child endpoints: the user's children and the ability list (api.md §4.6). */
final class ChildApi {

	private final Store store;

	ChildApi(Backend b) {
		store = b.store;
		b.on("/1.1/user/GetChildList", this::list);
		b.on("/1.1/user/GetChildDetailByCode", this::detail);
		b.on("/1.1/user/SaveChildDetail", this::save);
		b.on("/1.1/book/categoryList", this::categories);
	}

	private Reply list(Request r) {
		if (r.user() == null) {
			return Backend.NOT_LOGGED_IN;
		}
		List<Object> list = new ArrayList<>();
		for (Store.Child c : store.childrenOf(r.user())) {
			list.add(store.childDetail(c));
		}
		return Reply.ok(map("has_more", 0, "list", list));
	}

	private Reply detail(Request r) {
		if (r.user() == null) {
			return Backend.NOT_LOGGED_IN;
		}
		Store.Child c = store.child(r.param("child_code", ""));
		if (c == null || !c.owner.equals(r.user())) {
			return Reply.fail(1, "孩子信息不存在");
		}
		return Reply.ok(map("child", store.childDetail(c)));
	}

	/** Creates (empty child_code) or updates the child; the age comes from the birth date. */
	private Reply save(Request r) {
		if (r.user() == null) {
			return Backend.NOT_LOGGED_IN;
		}
		Store.Child c;
		String code = r.param("child_code", "");
		if (code.isEmpty()) {
			c = new Store.Child();
			c.code = store.nextCode("C");
			c.owner = r.user();
		} else {
			c = store.child(code);
			if (c == null || !c.owner.equals(r.user())) {
				return Reply.fail(1, "孩子信息不存在");
			}
		}
		if (r.param("nick_name", "").trim().isEmpty()) {
			return Reply.fail(1, "请填写孩子昵称");
		}
		c.nick = r.param("nick_name", "").trim();
		c.avatar = r.param("avatar_pic_url", "");
		c.sex = r.intParam("child_sex", 1);
		c.year = r.intParam("birth_year", 0);
		c.month = r.intParam("birth_month", 0);
		c.day = r.intParam("birth_day", 0);
		c.relation = r.param("user_relation", "");
		c.capabilities = GuideApi.split(r.param("capability_ids", ""));
		if (!store.children.contains(c)) {
			store.children.add(c);
		}
		return Reply.ok(map("child_code", c.code));
	}

	/** type 2: the abilities (the only type the app asks for). Ids are strings here. */
	private Reply categories(Request r) {
		JsonArray seed = r.intParam("type", 2) == 2 ? store.seed.getAsJsonArray("abilities") : new JsonArray();
		List<Object> list = new ArrayList<>();
		for (JsonElement e : seed) {
			String label = e.getAsJsonObject().get("label").getAsString();
			list.add(map("id", e.getAsJsonObject().get("id").getAsString(), "label", label, "name", label));
		}
		return Reply.ok(list);
	}
}
