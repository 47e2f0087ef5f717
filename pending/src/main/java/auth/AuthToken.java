/*
 * Parses a "gauth|"-prefixed JSON payload into a token string and an auth map, which the getters
 * return unchanged.
 */
package auth;

import java.io.IOException;
import java.util.Map;

public class AuthToken {
	private final String token;
	private final Map<String, Object> auth;

	public AuthToken(String token, Map<String, Object> auth) {
		this.token = token;
		this.auth = auth;
	}

	/**
	 * Returns null when the prefix is missing; substring(6) skips exactly that six-character
	 * prefix, and a decode IOException is rethrown unchecked.
	 */
	public static AuthToken parse(String str) {
		if (!str.startsWith("gauth|")) {
			return null;
		}
		String string = str.substring(6);

		try {
			Map<String, Object> tokenmap = JsonDecoder.decode(string);
			String token = (String)tokenmap.get("token");
			return new AuthToken(token, (Map<String, Object>)tokenmap.get("auth"));
		} catch (IOException e) {
			throw new RuntimeException("Failed to parse gauth token", e);
		}
	}

	public Map<String, Object> getAuth() {
		return auth;
	}

	public String getToken() {
		return token;
	}
}
