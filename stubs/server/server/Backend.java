package server;

import java.io.IOException;

/**
 * The one entry of the backend stand-in: {@link #start()} starts the server, registers every
 * endpoint class (api.md §4) and points the JVM's HTTP proxy at it. Tests keep the returned
 * instance and reach {@link #store} for the staff-side hooks.
 */
public final class Backend {

	static final Reply NOT_LOGGED_IN = Reply.fail(2, "请先登录");

	public final BackendServer server;
	public final Store store;

	private Backend(BackendServer server, Store store) {
		this.server = server;
		this.store = store;
	}

	public static Backend start() throws IOException {
		BackendServer server = BackendServer.start();
		Backend backend = new Backend(server, new Store(server.sessions()));
		new GuideApi(backend);
		new HomeApi(backend);
		new BookApi(backend);
		new UserApi(backend);
		new ChildApi(backend);
		new AddressApi(backend);
		new OrderApi(backend, new CartApi(backend));
		new PayApi(backend);
		new ExchangeApi(backend);
		new MiscApi(backend);
		server.useAsProxy();
		System.out.println("[server] backend stand-in on 127.0.0.1:" + server.port());
		return backend;
	}

	/** Registers the handler; handlers and the store's test hooks run one at a time. */
	void on(String path, BackendServer.Handler handler) {
		server.register(path, request -> {
			synchronized (store) {
				return handler.handle(request);
			}
		});
	}

	public void stop() {
		server.stop();
	}
}
