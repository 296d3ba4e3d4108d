package server;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The backend stand-in's login sessions: one token per user code. A request whose (uid, token)
 * pair matches is logged in; any other request is anonymous (keyed by its device id), never an error.
 */
public final class Sessions {

	private final Map<String, String> mTokens = new ConcurrentHashMap<>();

	/** The user's token, made at the first login. */
	public String login(String userCode) {
		return mTokens.computeIfAbsent(userCode, c -> UUID.randomUUID().toString());
	}

	/** A new token for the user (password changes); the old one stops working. */
	public String rotate(String userCode) {
		String token = UUID.randomUUID().toString();
		mTokens.put(userCode, token);
		return token;
	}

	/** The user code when the pair matches a session, else null. */
	public String userOf(String userCode, String token) {
		return userCode != null && token != null && token.equals(mTokens.get(userCode)) ? userCode : null;
	}
}
