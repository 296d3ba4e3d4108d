package server;

/**
 * A backend stand-in handler's answer: the envelope's result code, message and data (any
 * Gson-serialisable value; null on failure, never a value of the wrong JSON type).
 */
public final class Reply {

	public static final int OK = 99;

	final int result;
	final String message;
	final Object data;
	/** A body sent as it is (uploaded images, pages), in place of the envelope. */
	byte[] raw;
	String contentType;

	private Reply(int result, String message, Object data) {
		this.result = result;
		this.message = message;
		this.data = data;
	}

	public static Reply raw(String contentType, byte[] body) {
		Reply reply = new Reply(OK, "OK", null);
		reply.raw = body;
		reply.contentType = contentType;
		return reply;
	}

	public static Reply ok(Object data) {
		return new Reply(OK, "OK", data);
	}

	public static Reply fail(int result, String message) {
		return new Reply(result, message, null);
	}

	public static Reply of(int result, String message, Object data) {
		return new Reply(result, message, data);
	}
}
