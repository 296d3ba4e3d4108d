/*
 * Each public method builds a multipart form starting with the access token and status text, adds
 * its endpoint's fields, and passes it to post. post optionally adds a JPEG part, sends the form
 * to API_URL plus the endpoint name with a fresh HTTP client, and closes that client in finally. A
 * non-200 answer throws WeiboException with the response body, and an I/O failure throws it with
 * the exception's message.
 */
package com.rentalor.sharesdk.sina;

import android.content.Context;
import android.graphics.Bitmap;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.exception.WeiboException;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.util.EntityUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;

/**
 * Posts a status to Weibo with the user's token and blocks until the answer arrives, so it runs off
 * the main thread. Each call returns the answer's JSON; a failed request throws WeiboException.
 */
public class StatusesAPI {

	private static final String API_URL = "https://api.weibo.com/2/statuses/";

	/**
	 * Text parts are sent as UTF-8, so Chinese status text keeps its characters.
	 */
	private static final ContentType TEXT = ContentType.create("text/plain", Charset.forName("UTF-8"));

	private final Oauth2AccessToken token;

	public StatusesAPI(Context context, String appKey, Oauth2AccessToken token) {
		this.token = token;
	}

	/** 发布一条文字微博 */
	public String updateSync(String content) {
		return post("update.json", params(content), null);
	}

	/** 发布一条带图片的微博 */
	public String uploadSync(String content, Bitmap bitmap) {
		return post("upload.json", params(content), bitmap);
	}

	/** 发布一条微博，图片取自网络地址 imageUrl，或已上传图片的 picId */
	public String uploadUrlTextSync(String content, String imageUrl, String picId) {
		MultipartEntityBuilder params = params(content);
		// Null arguments are left out; both fields are sent when both are given.
		if (imageUrl != null) {
			params.addTextBody("url", imageUrl, TEXT);
		}
		if (picId != null) {
			params.addTextBody("pic_id", picId, TEXT);
		}
		return post("upload_url_text.json", params, null);
	}

	/**
	 * Every request begins with these two parts.
	 */
	private MultipartEntityBuilder params(String content) {
		return MultipartEntityBuilder.create().addTextBody("access_token", token.getToken(), TEXT)
				.addTextBody("status", content, TEXT);
	}

	private String post(String path, MultipartEntityBuilder params, Bitmap bitmap) {
		if (bitmap != null) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			// The bitmap is compressed in memory at JPEG quality 85 and sent as part "pic" named
			// pic.jpg.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
			params.addBinaryBody("pic", out.toByteArray(), ContentType.create("image/jpeg"), "pic.jpg");
		}
		HttpPost request = new HttpPost(API_URL + path);
		request.setEntity(params.build());
		// createSystem builds a client that honors the JVM's system properties, such as proxy
		// settings.
		CloseableHttpClient client = HttpClients.createSystem();
		try {
			HttpResponse response = client.execute(request);
			// The body is read before the status check so an error answer's text goes into the
			// exception.
			String body = EntityUtils.toString(response.getEntity(), "UTF-8");
			if (response.getStatusLine().getStatusCode() != 200) {
				throw new WeiboException(body);
			}
			return body;
		} catch (IOException e) {
			throw new WeiboException(e.getMessage());
		} finally {
			try {
				// A failure to close is only printed, so it cannot replace the result or the
				// exception already on its way out.
				client.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
