/*
 * Subclasses supply the SharedPreferences store. Each Preference field binds a key and a default
 * to that store and reads it again on every getValue, so no value is held in memory. Writes and
 * resets go through commit(), which stores synchronously on the calling thread. The typed
 * subclasses map to the matching SharedPreferences getter and putter, and enums are stored as
 * ordinals.
 */
package com.rentalor.appformwork.core;

import android.content.SharedPreferences;

/**
 * Typed settings kept in SharedPreferences. Each preference has a key and a default; a value never
 * set (or reset) reads as the default.
 */
public abstract class AppSettings {

	/**
	 * Every Preference calls this on each read and write.
	 */
	public abstract SharedPreferences getGlobalPreferences();

	/** Version of the config dictionary database the app holds. */
	public LongPreference CONFIG_DB_VER = new LongPreference(this, "config_db_ver", 0L);

	public static abstract class Preference<T> {
		protected final AppSettings mSettings;
		protected final String mKey;
		protected final T mDefaultValue;

		protected Preference(AppSettings settings, String key, T defaultValue) {
			mSettings = settings;
			mKey = key;
			mDefaultValue = defaultValue;
		}

		protected SharedPreferences prefs() {
			return mSettings.getGlobalPreferences();
		}

		public abstract T getValue();

		public abstract void setValue(T value);

		public T getDefaultValue() {
			return mDefaultValue;
		}

		public void resetToDefault() {
			// Removing the key, rather than writing the default, makes later reads return the
			// default that the getter passes.
			prefs().edit().remove(mKey).commit();
		}
	}

	public static class StringPreference extends Preference<String> {
		public StringPreference(AppSettings settings, String key, String defaultValue) {
			super(settings, key, defaultValue);
		}

		@Override
		public String getValue() {
			return prefs().getString(mKey, mDefaultValue);
		}

		@Override
		public void setValue(String value) {
			prefs().edit().putString(mKey, value).commit();
		}
	}

	public static class IntPreference extends Preference<Integer> {
		public IntPreference(AppSettings settings, String key, int defaultValue) {
			super(settings, key, defaultValue);
		}

		@Override
		public Integer getValue() {
			return prefs().getInt(mKey, mDefaultValue);
		}

		@Override
		public void setValue(Integer value) {
			// The Integer is unboxed, so a null value throws a NullPointerException; the Long and
			// Boolean setters behave the same way.
			prefs().edit().putInt(mKey, value).commit();
		}
	}

	public static class LongPreference extends Preference<Long> {
		public LongPreference(AppSettings settings, String key, long defaultValue) {
			super(settings, key, defaultValue);
		}

		@Override
		public Long getValue() {
			return prefs().getLong(mKey, mDefaultValue);
		}

		@Override
		public void setValue(Long value) {
			prefs().edit().putLong(mKey, value).commit();
		}
	}

	public static class BooleanPreference extends Preference<Boolean> {
		public BooleanPreference(AppSettings settings, String key, boolean defaultValue) {
			super(settings, key, defaultValue);
		}

		@Override
		public Boolean getValue() {
			return prefs().getBoolean(mKey, mDefaultValue);
		}

		@Override
		public void setValue(Boolean value) {
			prefs().edit().putBoolean(mKey, value).commit();
		}
	}

	/** Keeps the constant's ordinal; an ordinal out of range reads as the default. */
	public static class EnumIntPreference<E extends Enum<E>> extends Preference<E> {
		private final E[] mValues;

		public EnumIntPreference(AppSettings settings, String key, E defaultValue, E[] values) {
			super(settings, key, defaultValue);
			// Reads index this array by ordinal, so its order must match the enum's, as the array
			// from E.values() does.
			mValues = values;
		}

		@Override
		public E getValue() {
			// -1 marks a value that was never set. A stored ordinal outside the array, such as 5
			// for an enum with three constants, also falls back to the default.
			int ordinal = prefs().getInt(mKey, -1);
			return ordinal >= 0 && ordinal < mValues.length ? mValues[ordinal] : mDefaultValue;
		}

		@Override
		public void setValue(E value) {
			// Because the ordinal is stored, reordering or inserting enum constants changes what
			// existing stored values read as.
			prefs().edit().putInt(mKey, value.ordinal()).commit();
		}
	}
}
