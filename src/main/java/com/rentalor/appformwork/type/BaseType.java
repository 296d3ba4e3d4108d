package com.rentalor.appformwork.type;

/**
 * Marker of the framework's data types, so parsers and groups can take any of them.
 */
public interface BaseType {
}
