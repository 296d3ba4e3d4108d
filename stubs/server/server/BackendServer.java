package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stands in for the app's backend (the HTTP API of ../shared/api.md), which can't be had: a plain
 * JDK HTTP server on 127.0.0.1 and an ephemeral port, with in-memory state. The app keeps its URLs;
 * {@link #useAsProxy()} points the JVM's http.proxyHost/http.proxyPort at this server, which then
 * answers whatever host the URL names. Endpoint classes (one per area) {@link #register} a handler
 * for a path; the handler gets the parsed {@link Request} and answers a {@link Reply}, written as
 * the envelope {"result","message","data"} (result 99 = success). Handlers run one at a time.
 */
public class BackendServer {

	public interface Handler {
		Reply handle(Request request) throws Exception;
	}

	private static final Gson GSON = new GsonBuilder().serializeNulls().create();

	private final HttpServer mHttp;
	private final Map<String, Handler> mHandlers = new ConcurrentHashMap<>();
	private final Sessions mSessions = new Sessions();
	private final AtomicInteger mBusy = new AtomicInteger();
	private volatile long mLastAnswer;

	private BackendServer() throws IOException {
		mHttp = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		mHttp.createContext("/", this::serve);
	}

	public static BackendServer start() throws IOException {
		BackendServer server = new BackendServer();
		server.mHttp.start();
		return server;
	}

	public int port() {
		return mHttp.getAddress().getPort();
	}

	/** Sends the JVM's plain-HTTP traffic (HttpURLConnection, Apache clients built with useSystemProperties) here. */
	public void useAsProxy() {
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(port()));
	}

	public void stop() {
		if (String.valueOf(port()).equals(System.getProperty("http.proxyPort"))) {
			System.clearProperty("http.proxyHost");
			System.clearProperty("http.proxyPort");
		}
		mHttp.stop(0);
	}

	/** True when no request is being answered and none was answered within the last millis. */
	public boolean quietFor(long millis) {
		return mBusy.get() == 0 && System.currentTimeMillis() - mLastAnswer >= millis;
	}

	public Sessions sessions() {
		return mSessions;
	}

	/** Path as in api.md (e.g. /1.1/user/index); matched case-insensitively, longest first. */
	public void register(String path, Handler handler) {
		mHandlers.put(normalize(path), handler);
	}

	private static String normalize(String path) {
		String p = path.toLowerCase(Locale.ROOT);
		while (p.endsWith("/")) {
			p = p.substring(0, p.length() - 1);
		}
		return p;
	}

	private void serve(HttpExchange exchange) throws IOException {
		mBusy.incrementAndGet();
		try {
			answer(exchange);
		} finally {
			mLastAnswer = System.currentTimeMillis();
			mBusy.decrementAndGet();
		}
	}

	private void answer(HttpExchange exchange) throws IOException {
		try {
			String rawPath = exchange.getRequestURI().getRawPath();
			String lower = rawPath == null ? "" : rawPath.toLowerCase(Locale.ROOT);
			String match = null;
			for (String p : mHandlers.keySet()) {
				if ((lower.equals(p) || lower.startsWith(p + "/")) && (match == null || p.length() > match.length())) {
					match = p;
				}
			}
			if (match == null) {
				System.out.println("[server] " + exchange.getRequestMethod() + " " + exchange.getRequestURI() + " -> 404");
				send(exchange, 404, "{\"message\":\"no such endpoint\"}");
				return;
			}
			Request request = new Request(exchange, rawPath.substring(match.length()), mSessions);
			Reply reply;
			synchronized (this) {
				reply = mHandlers.get(match).handle(request);
			}
			if (reply.raw != null) {
				exchange.getResponseHeaders().set("Content-Type", reply.contentType);
				exchange.sendResponseHeaders(200, reply.raw.length);
				try (OutputStream out = exchange.getResponseBody()) {
					out.write(reply.raw);
				}
				return;
			}
			JsonObject envelope = new JsonObject();
			envelope.addProperty("result", reply.result);
			envelope.addProperty("message", reply.message);
			envelope.add("data", GSON.toJsonTree(reply.data));
			String body = GSON.toJson(envelope);
			System.out.println("[server] " + exchange.getRequestMethod() + " " + exchange.getRequestURI() + " -> " + reply.result);
			send(exchange, 200, body);
		} catch (Exception e) {
			e.printStackTrace();
			send(exchange, 500, "{\"message\":\"" + e.getClass().getSimpleName() + "\"}");
		}
	}

	private static void send(HttpExchange exchange, int status, String body) throws IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}
}
