package server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import static server.Store.map;

/**
 * Stands in for the backend's book endpoints: search and lists, sets, details, comments,
 * favourites, shares, ISBN (api.md §4.3, §4.4, §8).
 */
final class BookApi {

	private final Store store;

	BookApi(Backend b) {
		store = b.store;
		b.on("/1.1/book/searchBooksVolume", r -> Reply.ok(store.filterPage(store.filter(r), r)));
		b.on("/1.1/book/newArrivalVolumes", this::newArrivals);
		b.on("/1.1/book/rankingVolumes", this::ranking);
		b.on("/1.1/book/volumeListByID", this::volumes);
		b.on("/1.1/book/GetVolumeDetail", this::detail);
		b.on("/1.1/comments/like", this::like);
		b.on("/1.1/book/searchTip", this::searchTip);
		b.on("/1.1/book/applyForSale", this::applyForSale);
		b.on("/1.1/book/SaveShareVolume", this::share);
		b.on("/1.1/book/searchISBN", this::isbn);
		b.on("/1.1/book/ChangeBooks", this::change);
		b.on("/1.1/favorite/AddFavorite", r -> favorite(r, true));
		b.on("/1.1/favorite/DelFavorite", r -> favorite(r, false));
		b.on("/1.1/favorite/GetFavorite", this::favorites);
	}

	private Reply newArrivals(Request r) {
		List<Store.Volume> list = store.filter(r);
		list.sort(Comparator.comparing((Store.Volume v) -> v.s("arrival")).reversed());
		return Reply.ok(store.filterPage(list, r));
	}

	/** Most rented first, then the best scored. */
	private Reply ranking(Request r) {
		List<Store.Volume> list = store.filter(r);
		list.sort(Comparator.comparingInt((Store.Volume v) -> -v.leaseTimes).thenComparingInt(v -> -v.i("score")));
		return Reply.ok(store.filterPage(list, r));
	}

	private Reply volumes(Request r) {
		List<Object> list = new ArrayList<>();
		JsonObject set = store.sets.get(r.param("books_id", ""));
		if (set != null) {
			set.getAsJsonArray("volumes").forEach(e -> list.add(store.book(store.volumes.get(e.getAsString()), r.user(), r.baseUrl())));
		}
		return Reply.ok(list);
	}

	private Reply detail(Request r) {
		String id = r.param("volume_id", "");
		String user = r.user();
		Store.Volume v = store.volumes.get(id);
		Map<String, Object> detail;
		if (v != null) {
			detail = store.book(v, user, r.baseUrl());
		} else if (store.sets.containsKey(id)) {
			detail = store.set(store.sets.get(id), user, r.baseUrl());
			v = store.volumes.get(store.sets.get(id).getAsJsonArray("volumes").get(0).getAsString());
		} else {
			return Reply.fail(1, "图书不存在");
		}
		Map<String, Object> review = null;
		List<Object> comments = new ArrayList<>();
		for (Store.Comment c : store.comments) {
			if (c.volume.equals(v.id)) {
				if (c.review && review == null) {
					review = comment(c, user, r.baseUrl());
					review.put("topmost_id", "0");
					review.remove("isLiked");
				} else {
					comments.add(comment(c, user, r.baseUrl()));
				}
			}
		}
		Map<String, Map<String, Object>> readers = new LinkedHashMap<>();
		for (Store.Order o : store.orders.values()) {
			for (Store.Line l : o.lines) {
				if (l.volume == v && o.status >= 2 && o.status <= 5) {
					Store.User u = store.users.get(o.user);
					readers.put(u.code, map("nick", u.nick, "avatar_pic_url", u.avatar));
				}
			}
		}
		return Reply.ok(map("detail", detail, "book_review", review, "comment", comments,
				"comment_total", String.valueOf(comments.size()),
				"user_read", map("total", readers.size(), "data", new ArrayList<>(readers.values()))));
	}

	private static Map<String, Object> comment(Store.Comment c, String user, String base) {
		return map("id", c.id, "content", c.content, "like_count", c.likeCount + c.likedBy.size(), "publish_time", c.time,
				"reply_id", 0, "score", c.score, "topmost_id", 0, "user_avatar", Store.image(base, "user" + c.userId),
				"user_id", c.userId, "user_nickname", c.nick, "isLiked", user != null && c.likedBy.contains(user));
	}

	/** One like per user and comment; answers the like count. */
	private Reply like(Request r) {
		String user = r.user();
		if (user == null) {
			return Backend.NOT_LOGGED_IN;
		}
		for (Store.Comment c : store.comments) {
			if (c.id.equals(r.param("comment_id"))) {
				c.likedBy.add(user);
				return Reply.ok(c.likeCount + c.likedBy.size());
			}
		}
		return Reply.fail(1, "评论不存在");
	}

	/** Book names and authors containing the typed text. */
	private Reply searchTip(Request r) {
		String key = r.param("key", "").trim().toLowerCase(Locale.ROOT);
		Set<String> tips = new LinkedHashSet<>();
		for (Store.Volume v : store.volumes.values()) {
			for (String text : new String[]{v.s("name"), v.s("author")}) {
				if (!key.isEmpty() && text.toLowerCase(Locale.ROOT).contains(key) && tips.size() < 10) {
					tips.add(text);
				}
			}
		}
		List<Object> list = new ArrayList<>();
		for (String tip : tips) {
			list.add(map("key", tip));
		}
		return Reply.ok(list);
	}

	private Reply applyForSale(Request r) {
		String name = r.param("name", "").trim();
		if (name.isEmpty()) {
			return Reply.fail(1, "请输入书名");
		}
		store.saleRequests.add(name);
		return Reply.ok(null);
	}

	private Reply share(Request r) {
		Store.Volume v = store.volumes.get(r.param("volume_id", ""));
		if (v == null) {
			return Reply.fail(1, "图书不存在");
		}
		v.shareCount++;
		store.shares.add(new LinkedHashMap<>(r.params()));
		return Reply.ok(map("share_url", r.baseUrl() + "/page/name/share/volume_id/" + v.id + "/"));
	}

	private Reply isbn(Request r) {
		String isbn = r.param("isbn", "").replaceAll("[^0-9Xx]", "");
		for (Store.Volume v : store.volumes.values()) {
			if (!isbn.isEmpty() && v.s("isbn").equalsIgnoreCase(isbn)) {
				return Reply.ok(store.book(v, r.user(), r.baseUrl()));
			}
		}
		return Reply.fail(1, "没有找到这本书");
	}

	/** "换一批": the book in the same place of the next batch by score (the find home shows batches of three). */
	private Reply change(Request r) {
		List<Store.Volume> list = store.listed();
		list.sort(Comparator.comparingInt(v -> -v.i("score")));
		String id = r.param("volume_id", "");
		int at = 0;
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).id.equals(id) || store.setOf(list.get(i)).equals(id)) {
				at = i;
			}
		}
		return Reply.ok(store.entry(list.get((at + 3) % list.size()), r.user(), r.baseUrl()));
	}

	private Reply favorite(Request r, boolean add) {
		String user = r.user();
		if (user == null) {
			return Backend.NOT_LOGGED_IN;
		}
		String id = r.param("volume_id", "");
		if (!store.volumes.containsKey(id)) {
			return Reply.fail(1, "图书不存在");
		}
		Set<String> favs = store.favorites.computeIfAbsent(user, k -> new LinkedHashSet<>());
		if (add) {
			favs.add(id);
		} else {
			favs.remove(id);
		}
		return Reply.ok(null);
	}

	private Reply favorites(Request r) {
		String user = r.user();
		if (user == null) {
			return Backend.NOT_LOGGED_IN;
		}
		List<Object> list = new ArrayList<>();
		for (String id : store.favorites.getOrDefault(user, Set.of())) {
			list.add(store.book(store.volumes.get(id), user, r.baseUrl()));
		}
		return Reply.ok(map("list", list, "current_page", 1, "has_more", 0, "total", list.size()));
	}
}
