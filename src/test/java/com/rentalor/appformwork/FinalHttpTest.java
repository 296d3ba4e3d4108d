/*
 * Runs the framework's FinalHttp client against a local BackendServer that receives the example
 * API host's traffic, with an echo handler that records each request and answers with its params.
 * setUp starts the server, logs in u1 and installs a request header giving that uid and its token,
 * so requests carry a session; tearDown stops the server. Answer captures each callback's outcome,
 * and await pumps the main looper until it arrives, then requires that it ran on the main thread.
 */
package com.rentalor.appformwork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.rentalor.appformwork.base.BaseApplication;
import com.rentalor.appformwork.core.FinalHttp;
import com.rentalor.appformwork.http.AjaxCallBack;
import com.rentalor.appformwork.http.AjaxParams;
import com.rentalor.appformwork.http.BaseReqeustHeader;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import server.BackendServer;
import server.Reply;
import server.Request;

@RunWith(RobolectricTestRunner.class)
@Config(application = FrameworkTestApp.class)
public class FinalHttpTest {

	/**
	 * Requests to this host reach the local server once useAsProxy is set, as request.host shows.
	 */
	private static final String API = "http://api.bookservice.example";

	private BackendServer server;
	private FinalHttp http;
	/**
	 * Filled by the echo handler so a test can inspect the last request after its answer arrives.
	 */
	private final Map<String, Object> seen = new HashMap<String, Object>();

	/**
	 * errorNo stays −1 unless onFailure runs, and done becomes true only after the thread check in
	 * finish.
	 */
	static class Answer extends AjaxCallBack<String> {
		String body;
		Throwable error;
		int errorNo = -1;
		boolean done;
		boolean onMainThread;

		@Override
		public void onSuccess(String t) {
			body = t;
			finish();
		}

		@Override
		public void onFailure(Throwable t, int errorNo, String strMsg) {
			error = t;
			this.errorNo = errorNo;
			finish();
		}

		private void finish() {
			// Records whether the callback ran on the main looper's thread; await asserts that it
			// did.
			onMainThread = Looper.myLooper() == Looper.getMainLooper();
			done = true;
		}

		/**
		 * Polls for up to 10 s, idling the main looper every 5 ms round so callbacks posted there
		 * can run.
		 */
		Answer await() throws InterruptedException {
			long end = System.currentTimeMillis() + 10000;
			while (!done && System.currentTimeMillis() < end) {
				shadowOf(Looper.getMainLooper()).idle();
				Thread.sleep(5);
			}
			assertTrue("no answer", done);
			assertTrue(onMainThread);
			return this;
		}
	}

	@Before
	public void setUp() throws Exception {
		server = BackendServer.start();
		server.useAsProxy();
		// a handler of this test only: it records what arrived
		server.register("/test/echo", new BackendServer.Handler() {
			@Override
			public Reply handle(Request request) {
				seen.put("request", request);
				seen.put("user", request.user());
				seen.put("device", request.device());
				seen.put("books", request.list("books"));
				return Reply.ok(request.params());
			}
		});
		// The token from the server's login is handed to the header below, so the server resolves
		// each request's user as u1.
		final String token = server.sessions().login("u1");
		BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
		http = app.getFinalHttp();
		http.setReqeustHeader(new BaseReqeustHeader(app) {
			@Override
			public String getUid() {
				return "u1";
			}

			@Override
			public String getUserToken() {
				return token;
			}
		});
	}

	@After
	public void tearDown() {
		server.stop();
	}

	@Test
	public void getReachesStandInWithSessionHeadersAndPathPairs() throws Exception {
		Answer answer = new Answer();
		// The path after the endpoint is read as key/value pairs. The double slash gives keywords
		// an empty value, and name's escapes decode to 中 a/b, with %2F kept inside the value.
		http.get(API + "/test/echo/keywords//grade/3/name/%E4%B8%AD%20a%2Fb/", answer);
		answer.await();

		assertTrue(answer.body, answer.body.contains("\"result\":99"));
		Request request = (Request) seen.get("request");
		assertEquals("GET", request.method);
		assertEquals("api.bookservice.example", request.host);
		assertEquals("u1", seen.get("user"));
		// The header also adds a platform and a device id, which the server reports as the
		// request's device.
		assertEquals("android", request.header("bef_platform"));
		assertFalse(((String) seen.get("device")).isEmpty());
		assertEquals(request.header("bef_device_id"), seen.get("device"));
		assertEquals("", request.param("keywords"));
		assertEquals("3", request.param("grade"));
		assertEquals("中 a/b", request.param("name"));
	}

	@SuppressWarnings("unchecked")
	@Test
	public void postSendsFormAndMultipartBodies() throws Exception {
		AjaxParams form = new AjaxParams();
		// Bracketed keys books[i][books_id] arrive as a list of maps, one per index.
		form.put("books[0][books_id]", "11");
		form.put("books[1][books_id]", "12");
		form.put("remark", "两本");
		Answer answer = new Answer();
		http.post(API + "/test/echo", form, answer);
		answer.await();
		List<Map<String, String>> books = (List<Map<String, String>>) seen.get("books");
		assertEquals(2, books.size());
		assertEquals("12", books.get(1).get("books_id"));
		assertEquals("两本", ((Request) seen.get("request")).param("remark"));

		File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "a.jpg");
		FileOutputStream out = new FileOutputStream(file);
		out.write(new byte[] { 1, 2, 3 });
		out.close();
		AjaxParams upload = new AjaxParams();
		upload.put("kind", "avatar");
		// A file part makes the body multipart, and postSync returns the reply body directly
		// instead of through a callback.
		upload.put("file", file, "image/jpeg");
		String body = (String) http.postSync(API + "/test/echo", upload);
		assertTrue(body, body.contains("\"kind\":\"avatar\""));
		Request.Part part = ((Request) seen.get("request")).file("file");
		assertNotNull(part);
		assertEquals("a.jpg", part.filename);
		assertEquals("image/jpeg", part.contentType);
		assertEquals(3, part.content.length);
	}

	@Test
	public void failuresReachOnFailure() throws Exception {
		Answer refused = new Answer();
		// Port 1 on loopback refuses the connection and an empty URL fails; both reach onFailure
		// with an error.
		http.get("http://127.0.0.1:1/x", refused);
		assertNotNull(refused.await().error);

		Answer empty = new Answer();
		http.get("", empty);
		assertNotNull(empty.await().error);

		Answer unknown = new Answer();
		http.get(API + "/no/such/endpoint", unknown);
		// An unregistered path comes back as HTTP 404 in errorNo.
		assertEquals(404, unknown.await().errorNo);

		Answer cancelled = new Answer();
		http.get(API + "/test/echo", cancelled);
		// Cancelled before any reply: after 300 ms and an idle looper, neither callback has run.
		cancelled.cancelTask();
		Thread.sleep(300);
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(cancelled.done);
	}
}
