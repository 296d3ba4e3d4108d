package com.rentalor.sharesdk.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * The sign-in a platform granted, kept in that platform's own preferences. expiresIn is the time
 * in milliseconds at which the token runs out.
 */
public class PlatformDB {

	private final SharedPreferences prefs;

	public PlatformDB(Context context, PlatformEntity entity) {
		prefs = context.getSharedPreferences("sharesdk_" + entity.name(), Context.MODE_PRIVATE);
	}

	public void putUserId(String userId) {
		prefs.edit().putString("user_id", userId).commit();
	}

	public void putToken(String token) {
		prefs.edit().putString("token", token).commit();
	}

	public void putExpiresIn(long expiresIn) {
		prefs.edit().putLong("expires_in", expiresIn).commit();
	}

	public String getUserId() {
		return prefs.getString("user_id", "");
	}

	public String getToken() {
		return prefs.getString("token", "");
	}

	public long getExpiresIn() {
		return prefs.getLong("expires_in", 0);
	}

	/**
	 * True while a token is stored and has not run out.
	 */
	public boolean isValid() {
		return !TextUtils.isEmpty(getToken()) && System.currentTimeMillis() < getExpiresIn();
	}
}
