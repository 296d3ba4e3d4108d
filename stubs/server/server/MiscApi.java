package server;

import com.google.gson.JsonElement;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import static server.Store.map;

/**
 * Stands in for the backend's upload, feedback and book-suggestion endpoints (uploads are kept in
 * memory and served back at the URL returned), and serves the pictures and pages the answers link
 * to: covers and banners (one plain colour each) and the help pages of pages_url (api.md §4.12).
 */
final class MiscApi {

	private final Store store;
	private final Map<String, byte[]> mPictures = new HashMap<>();

	MiscApi(Backend b) {
		store = b.store;
		b.on("/1.1/media/upload", this::upload);
		b.on("/media/file", this::file);
		b.on("/media/cover", this::cover);
		b.on("/page", this::page);
		b.on("/1.1/other/feedback", r -> keep(r, store.feedback, "content"));
		b.on("/1.1/book/recommendBooks", r -> keep(r, store.bookSuggestions, "name"));
	}

	private Reply upload(Request r) {
		Request.Part part = r.file("file");
		if (part == null || part.content.length == 0) {
			return Reply.fail(1, "上传失败");
		}
		String code = store.nextCode("M");
		store.uploads.put(code, new Store.Upload(part.contentType == null ? "image/jpeg" : part.contentType, part.content));
		return Reply.ok(map("url", r.baseUrl() + "/media/file/code/" + code + "/", "code", code,
				"owner", Store.owner(r), "owner_type", r.user() == null ? "device" : "user"));
	}

	private Reply file(Request r) {
		Store.Upload upload = store.uploads.get(r.param("code", ""));
		return upload == null ? Reply.fail(1, "文件不存在") : Reply.raw(upload.contentType, upload.bytes);
	}

	/** A plain picture whose colour comes from its id, so that covers tell apart. */
	private Reply cover(Request r) throws IOException {
		String id = r.param("id", "");
		byte[] png = mPictures.get(id);
		if (png == null) {
			BufferedImage image = new BufferedImage(120, 160, BufferedImage.TYPE_INT_RGB);
			Color color = Color.getHSBColor((id.hashCode() & 0xff) / 255f, 0.45f, 0.85f);
			for (int x = 0; x < image.getWidth(); x++) {
				for (int y = 0; y < image.getHeight(); y++) {
					image.setRGB(x, y, color.getRGB());
				}
			}
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			ImageIO.write(image, "png", out);
			png = out.toByteArray();
			mPictures.put(id, png);
		}
		return Reply.raw("image/png", png);
	}

	/** The help pages, and a book's share page. */
	private Reply page(Request r) {
		String name = r.param("name", "");
		String text;
		if ("share".equals(name)) {
			Store.Volume v = store.volumes.get(r.param("volume_id", ""));
			text = v == null ? "" : v.s("name") + " - " + v.s("author");
		} else {
			JsonElement page = store.seed.getAsJsonObject("pages").get(name);
			text = page == null ? "" : page.getAsString();
		}
		String html = "<html><head><meta charset=\"utf-8\"></head><body><p>" + text + "</p></body></html>";
		return Reply.raw("text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
	}

	private static Reply keep(Request r, List<Map<String, String>> into, String required) {
		if (r.param(required, "").trim().isEmpty()) {
			return Reply.fail(1, "请填写内容");
		}
		Map<String, String> entry = new HashMap<>(r.params());
		entry.put("user", Store.owner(r));
		into.add(entry);
		return Reply.ok(null);
	}
}
