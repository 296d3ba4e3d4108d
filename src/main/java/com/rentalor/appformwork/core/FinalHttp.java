/*
 * Sends GET and POST requests through one pooled Apache HttpClient and hands back the body as a
 * String, or as a File for downloads. Every public entry point funnels into send, which works on
 * the shared executor and then posts to the main thread through deliver, or into sendSync, which
 * blocks the caller. Both paths build the request with createRequest and run it with execute.
 * mHeader and mCheckResponse are read only when a request is built or checked, so a setter also
 * affects requests already queued but not yet started.
 */
package com.rentalor.appformwork.core;

import android.os.Handler;
import android.os.Looper;

import com.rentalor.appformwork.http.AbsReqeustHeader;
import com.rentalor.appformwork.http.AjaxCallBack;
import com.rentalor.appformwork.http.AjaxParams;
import com.rentalor.appformwork.http.CheckResponseInterface;

import org.apache.http.Header;
import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpResponseException;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.config.RegistryBuilder;
import org.apache.http.conn.socket.ConnectionSocketFactory;
import org.apache.http.conn.socket.LayeredConnectionSocketFactory;
import org.apache.http.conn.socket.PlainConnectionSocketFactory;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClientBuilder;
import org.apache.http.impl.conn.PoolingHttpClientConnectionManager;
import org.apache.http.protocol.HttpContext;
import org.apache.http.util.EntityUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * HTTP client of the app. Requests run on a background executor and their answers reach the
 * AjaxCallBack on the main thread; the sync variants block and return the body (null on failure).
 * Every request carries the request header's values, and every reply passes the response check.
 * The JVM's proxy settings (http.proxyHost / http.proxyPort) are honoured.
 */
public class FinalHttp {

	/**
	 * Twenty seconds, used both as the connect timeout and as the socket (read inactivity) timeout
	 * of every request.
	 */
	private static final int TIMEOUT_MS = 20000;

	/**
	 * Static, so all FinalHttp instances share it; the cached pool starts a thread per concurrent
	 * request and reuses idle ones, and daemon threads do not keep the process's JVM alive.
	 */
	private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(new ThreadFactory() {
		@Override
		public Thread newThread(Runnable r) {
			Thread thread = new Thread(r, "FinalHttp");
			thread.setDaemon(true);
			return thread;
		}
	});

	/**
	 * Bound to the main looper, so deliver's runnables run on the UI thread whatever thread
	 * finished the request.
	 */
	private final Handler mHandler = new Handler(Looper.getMainLooper());

	/**
	 * Android's own (legacy) org.apache.http classes hide HttpClient's SSLConnectionSocketFactory,
	 * so https goes through TlsSocketFactory.
	 */
	private final CloseableHttpClient mClient = HttpClientBuilder.create().useSystemProperties()
			.setConnectionManager(new PoolingHttpClientConnectionManager(RegistryBuilder
					.<ConnectionSocketFactory> create().register("http", PlainConnectionSocketFactory.INSTANCE)
					.register("https", new TlsSocketFactory()).build()))
			.setDefaultRequestConfig(RequestConfig.custom().setConnectTimeout(TIMEOUT_MS)
					.setSocketTimeout(TIMEOUT_MS).build())
			.build();

	/**
	 * When null, createRequest adds only the platform and format headers.
	 */
	private AbsReqeustHeader mHeader;

	/**
	 * When null, execute falls back to accepting exactly the 2xx statuses.
	 */
	private CheckResponseInterface mCheckResponse;

	public void setReqeustHeader(AbsReqeustHeader header) {
		mHeader = header;
	}

	public void setCheckResponseInterface(CheckResponseInterface checkResponse) {
		mCheckResponse = checkResponse;
	}

	public void get(String url, AjaxCallBack<?> callBack) {
		send(url, null, false, null, callBack);
	}

	public void post(String url, AjaxCallBack<?> callBack) {
		// POST with no entity, i.e. an empty body.
		send(url, null, true, null, callBack);
	}

	public void post(String url, AjaxParams params, AjaxCallBack<?> callBack) {
		send(url, params, true, null, callBack);
	}

	/** Saves the body of url to target; the callback gets the file. */
	public void download(String url, File target, AjaxCallBack<File> callBack) {
		// A non-null target makes execute stream the entity into the file instead of reading it
		// into a String.
		send(url, null, false, target, callBack);
	}

	/**
	 * Blocks the calling thread for up to the timeouts; returns the body String, "" when the reply
	 * has no entity, or null on any failure including a refused reply.
	 */
	public Object getSync(String url) {
		return sendSync(url, null, false);
	}

	public Object postSync(String url, AjaxParams params) {
		return sendSync(url, params, true);
	}

	private Object sendSync(String url, AjaxParams params, boolean post) {
		try {
			// Passing no target keeps the result a String.
			return execute(createRequest(url, params, post), null).body;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	private void send(final String url, final AjaxParams params, final boolean post, final File target,
			final AjaxCallBack<?> callBack) {
		EXECUTOR.execute(new Runnable() {
			@Override
			public void run() {
				HttpRequestBase request = null;
				Reply reply = null;
				Throwable error = null;
				try {
					request = createRequest(url, params, post);
					reply = execute(request, target);
				} catch (Throwable e) {
					// Catching Throwable means even a RuntimeException from the params or header
					// getters reaches onFailure instead of ending the worker thread silently.
					error = e;
				}
				// Runs on every outcome; request is still null here when createRequest itself
				// threw.
				deliver(callBack, request, reply, error);
			}
		});
	}

	/**
	 * The cast lets one path serve both body kinds: String when no target was given, File for
	 * download, so the caller's T must match the kind it asked for.
	 */
	@SuppressWarnings("unchecked")
	private void deliver(final AjaxCallBack<?> callBack, final HttpRequestBase request, final Reply reply,
			final Throwable error) {
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				// Checked at delivery time on the main thread, so cancelling after the request
				// ended but before this runs still suppresses the call; the request itself is
				// never aborted.
				if (callBack.isCancelled()) {
					return;
				}
				if (error instanceof HttpResponseException) {
					// A refused reply keeps its HTTP status, e.g. a 404 arrives as onFailure(e,
					// 404, bef message or reason phrase).
					callBack.onFailure(error, ((HttpResponseException) error).getStatusCode(), error.getMessage());
				} else if (error != null) {
					// Transport and other errors get errorNo 0; String.valueOf turns a null
					// message into the text "null".
					callBack.onFailure(error, 0, String.valueOf(error.getMessage()));
				} else {
					((AjaxCallBack<Object>) callBack).onSuccess(reply.body, request, reply.response);
				}
			}
		});
	}

	private HttpRequestBase createRequest(String url, AjaxParams params, boolean post) {
		HttpRequestBase request;
		if (post) {
			HttpPost httpPost = new HttpPost(url);
			if (params != null) {
				// Only POST takes the params entity; a GET is always built without a body.
				httpPost.setEntity(params.getEntity());
			}
			request = httpPost;
		} else {
			request = new HttpGet(url);
		}
		// Read once into a local so all header getters are called on the same object even if
		// setReqeustHeader runs meanwhile.
		AbsReqeustHeader header = mHeader;
		if (header != null) {
			addHeader(request, "bef_uid", header.getUid());
			addHeader(request, "bef_token", header.getUserToken());
			addHeader(request, "bef_push_token", header.getPushToken());
			addHeader(request, "bef_market", header.getMarket());
			addHeader(request, "bef_lang", header.getLang());
			addHeader(request, "bef_sex", header.getSex());
			addHeader(request, "bef_cmpid", header.getCmpId());
			addHeader(request, CheckResponseInterface.BEF_CLIENT_BUILD, header.getAppVer());
			addHeader(request, "bef_device_id", header.getDeviceId());
		}
		// Sent even with no request header set.
		addHeader(request, CheckResponseInterface.BEF_PLATFORM, "android");
		addHeader(request, CheckResponseInterface.BEF_FORMAT, "json");
		return request;
	}

	private static void addHeader(HttpRequestBase request, String name, String value) {
		// Only null is skipped; an empty string, as BaseReqeustHeader returns, still goes out as
		// an empty header.
		if (value != null) {
			request.addHeader(name, value);
		}
	}

	/** Runs the request; a reply the check refuses becomes an HttpResponseException. */
	private Reply execute(HttpRequestBase request, File target) throws IOException {
		CloseableHttpResponse response = mClient.execute(request);
		try {
			int status = response.getStatusLine().getStatusCode();
			// A custom check replaces the status test entirely, so it alone decides whether a
			// non-2xx reply is accepted.
			boolean ok = mCheckResponse != null ? mCheckResponse.checkResponse(request, response)
					: status >= 200 && status < 300;
			if (!ok) {
				Header message = response.getFirstHeader(CheckResponseInterface.BEF_MESSAGE);
				// Drains the body before throwing so the pooled connection can be reused.
				EntityUtils.consumeQuietly(response.getEntity());
				throw new HttpResponseException(status, message != null ? message.getValue()
						: response.getStatusLine().getReasonPhrase());
			}
			Reply reply = new Reply();
			reply.response = response;
			if (target == null) {
				// UTF-8 is used only when the reply's content type names no charset.
				reply.body = response.getEntity() == null ? "" : EntityUtils.toString(response.getEntity(), "UTF-8");
			} else {
				// Overwrites target rather than appending; a reply without an entity fails here
				// with an exception that reaches onFailure.
				OutputStream out = new FileOutputStream(target);
				try {
					response.getEntity().writeTo(out);
				} finally {
					out.close();
				}
				reply.body = target;
			}
			return reply;
		} finally {
			// The body is fully read before this, so Reply carries a closed response: callers can
			// read its status and headers, not its entity.
			response.close();
		}
	}

	/**
	 * Connects a plain socket and then layers TLS over it with the platform's default
	 * SSLSocketFactory, checking the host name with HttpsURLConnection's default verifier.
	 */
	private static class TlsSocketFactory implements LayeredConnectionSocketFactory {

		@Override
		public Socket createSocket(HttpContext context) {
			return new Socket();
		}

		@Override
		public Socket connectSocket(int connectTimeout, Socket socket, HttpHost host, InetSocketAddress remoteAddress,
				InetSocketAddress localAddress, HttpContext context) throws IOException {
			// Uses the socket the connection manager passes in when it gives one.
			Socket plain = socket != null ? socket : createSocket(context);
			if (localAddress != null) {
				plain.bind(localAddress);
			}
			plain.connect(remoteAddress, connectTimeout);
			// The host name, not the resolved address, is passed on so the handshake and the name
			// check use the name the request was made to.
			return createLayeredSocket(plain, host.getHostName(), remoteAddress.getPort(), context);
		}

		@Override
		public Socket createLayeredSocket(Socket socket, String target, int port, HttpContext context)
				throws IOException {
			SSLSocket ssl = (SSLSocket) ((SSLSocketFactory) SSLSocketFactory.getDefault()).createSocket(socket,
					target, port, true);
			// A failed handshake throws IOException here and reaches the request's caller as a
			// failure.
			ssl.startHandshake();
			if (!HttpsURLConnection.getDefaultHostnameVerifier().verify(target, ssl.getSession())) {
				// Closes the socket before throwing so the mismatched connection is not left open.
				ssl.close();
				throw new SSLException("host name does not match: " + target);
			}
			return ssl;
		}
	}

	/**
	 * body is the String, "" or the target File; response is the already closed reply.
	 */
	private static class Reply {
		Object body;
		HttpResponse response;
	}
}
