/*
 * Builds header values for a device with nobody logged in. The constructor resolves the app's
 * version name and a device id once; the getters return those, the default locale's language, or
 * empty strings for the user-bound fields.
 */
package com.rentalor.appformwork.http;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.Locale;
import java.util.UUID;

/**
 * Header values of a device with nobody logged in; apps override what they know.
 */
public class BaseReqeustHeader extends AbsReqeustHeader {

	private final String mAppVer;
	private final String mDeviceId;

	public BaseReqeustHeader(Context context) {
		String ver = "";
		try {
			ver = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		// versionName may be null or unreadable; both cases become "".
		mAppVer = ver == null ? "" : ver;
		String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		// When ANDROID_ID is missing or empty, a random UUID is made once and kept in private
		// preferences, so later launches reuse the same id.
		if (TextUtils.isEmpty(id)) {
			SharedPreferences prefs = context.getSharedPreferences("formwork_device", Context.MODE_PRIVATE);
			id = prefs.getString("device_id", null);
			if (id == null) {
				id = UUID.randomUUID().toString();
				// commit writes synchronously, so the id is stored before the constructor returns.
				prefs.edit().putString("device_id", id).commit();
			}
		}
		mDeviceId = id;
	}

	@Override
	public String getCmpId() {
		// Empty rather than null, so FinalHttp still sends these as empty headers.
		return "";
	}

	@Override
	public String getUid() {
		return "";
	}

	@Override
	public String getLang() {
		// Read on each call, so a locale change shows up in the next request.
		return Locale.getDefault().getLanguage();
	}

	@Override
	public String getSex() {
		return "";
	}

	@Override
	public String getMarket() {
		return "";
	}

	@Override
	public String getUserToken() {
		return "";
	}

	@Override
	public String getPushToken() {
		return "";
	}

	@Override
	public String getAppVer() {
		return mAppVer;
	}

	@Override
	public String getDeviceId() {
		return mDeviceId;
	}
}
