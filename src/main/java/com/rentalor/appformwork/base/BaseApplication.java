/*
 * Application base class that builds shared services once in onCreate and keeps a per-key object
 * map used to pass data between screens. It publishes itself through a static instance, so
 * getInstance and the service getters return null before onCreate runs; subclasses supply
 * getSettings.
 */
package com.rentalor.appformwork.base;

import android.app.Application;

import com.rentalor.appformwork.core.AppSettings;
import com.rentalor.appformwork.core.BitmapLoader;
import com.rentalor.appformwork.core.EventDispatcher;
import com.rentalor.appformwork.core.FinalHttp;
import com.rentalor.appformwork.core.RegisterKeyMappings;
import com.rentalor.appformwork.http.BaseCheckResponse;
import com.rentalor.appformwork.http.BaseReqeustHeader;
import com.rentalor.appformwork.provider.RecruitDataManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Application基类
 */
public abstract class BaseApplication extends Application implements RegisterKeyMappings {

	private BitmapLoader mBitmapLoader;

	private FinalHttp mFinalHttp;

	private static BaseApplication instance;

	private RecruitDataManager mDataManager;

	/**
	 * Entries are added by putSyncData and removed only by removeSyncData; a second put under the
	 * same key replaces the earlier value.
	 */
	private Map<String, Object> mSyncDatas = new HashMap<String, Object>();

	public static BaseApplication getInstance() {
		return instance;
	}

	public BitmapLoader getBitmapLoader() {
		return mBitmapLoader;
	}

	public FinalHttp getFinalHttp() {
		return mFinalHttp;
	}

	public RecruitDataManager getRecruitDataManager() {
		return mDataManager;
	}

	public abstract <T extends AppSettings> T getSettings();

	public Object getSyncData(String key) {
		return mSyncDatas.get(key);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		EventDispatcher.init(getBaseContext(), this);
		mBitmapLoader = BitmapLoader.create(this);
		mFinalHttp = new FinalHttp();
		// The header and response-check objects are attached once here, so every user of the
		// shared FinalHttp gets them.
		mFinalHttp.setReqeustHeader(new BaseReqeustHeader(instance));
		mFinalHttp.setCheckResponseInterface(new BaseCheckResponse());
	}

	public void putSyncData(String key, Object value) {
		mSyncDatas.put(key, value);
	}

	public void removeSyncData(String key) {
		mSyncDatas.remove(key);
	}
}
