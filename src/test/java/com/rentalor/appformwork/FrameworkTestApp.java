/*
 * Supplies the framework's base application with what it asks of a subclass: a settings object
 * whose preferences live in the private file "test.settings", and a single mapping table "tst"
 * whose key Target names TargetActivity by its class name.
 */
package com.rentalor.appformwork;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.rentalor.appformwork.base.BaseApplication;
import com.rentalor.appformwork.core.AppSettings;

import java.util.HashMap;
import java.util.Map;

/**
 * A test-only application on the framework's BaseApplication, with one key table "tst"
 * (page Target, main Blank) and settings of its own.
 */
public class FrameworkTestApp extends BaseApplication {

	public static class TargetActivity extends Activity {
	}

	public static class Settings extends AppSettings {
		private final SharedPreferences mPrefs;

		public Settings(Context context) {
			mPrefs = context.getSharedPreferences("test.settings", Context.MODE_PRIVATE);
		}

		@Override
		public SharedPreferences getGlobalPreferences() {
			return mPrefs;
		}

		public StringPreference USER_CODE = new StringPreference(this, "user_code", "");
		public IntPreference BANNER_ID = new IntPreference(this, "banner_id", 7);
	}

	@SuppressWarnings("unchecked")
	@Override
	public <T extends AppSettings> T getSettings() {
		// A new Settings is built on every call, so callers get different objects, though all of
		// them read and write the same preferences file.
		return (T) new Settings(this);
	}

	@Override
	public void registerMappings(Map<String, Map<String, String>> mappings) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("Target", TargetActivity.class.getName());
		// Map.put replaces any table already registered under "tst".
		mappings.put("tst", map);
	}
}
