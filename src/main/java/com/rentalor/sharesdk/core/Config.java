package com.rentalor.sharesdk.core;

/**
 * The kinds of request a platform serves; sent as the "type" extra and reported back as the
 * result's "type".
 */
public final class Config {

	public static final int ACTION_AUTH = 1;

	public static final int ACTION_SHARE = 2;

	private Config() {
	}
}
