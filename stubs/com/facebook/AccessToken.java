package com.facebook;

/**
 * Stand-in for the Facebook access token: none until a run or a test calls
 * setCurrentAccessToken. Each call prints one line, never the token itself.
 */
public class AccessToken {
	private static AccessToken currentAccessToken;
	private final String token;

	public AccessToken(String token) {
		this.token = token;
	}

	public static AccessToken getCurrentAccessToken() {
		System.out.println("AccessToken.getCurrentAccessToken: " + (currentAccessToken == null ? "none" : "present"));
		return currentAccessToken;
	}

	public static void setCurrentAccessToken(AccessToken accessToken) {
		System.out.println("AccessToken.setCurrentAccessToken");
		// Only in memory; the SDK persists it.
		currentAccessToken = accessToken;
	}

	public String getToken() {
		System.out.println("AccessToken.getToken");
		return token;
	}
}
