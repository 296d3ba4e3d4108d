package com.rentalor.appformwork.bus;

import com.squareup.otto.Bus;

/**
 * The one event bus of the app: activities and fragments register on it, events are posted to it.
 */
public final class BusProvider {

	private static final Bus BUS = new Bus();

	private BusProvider() {
	}

	public static Bus getInstance() {
		return BUS;
	}
}
