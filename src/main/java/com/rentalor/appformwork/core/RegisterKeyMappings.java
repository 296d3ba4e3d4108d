package com.rentalor.appformwork.core;

import java.util.Map;

/**
 * Supplies the key tables of EventDispatcher: app key (the part after mod:// and before the first
 * '_') to a table of screen name to class name.
 */
public interface RegisterKeyMappings {

	void registerMappings(Map<String, Map<String, String>> mappings);
}
