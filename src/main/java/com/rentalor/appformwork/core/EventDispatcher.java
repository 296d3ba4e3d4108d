/*
 * This singleton, set up by init, routes URIs to screens through mappings that RegisterKeyMappings
 * fills: app key to a map from name to class name. dispatchEvent moves the @k=v pairs into the
 * extras and splits the rest into app key, type and name. It then starts the class as an activity,
 * or, for the main type with a home screen set, adds or shows its fragment in the home container
 * and hides every fragment it has recorded there. Anything unresolved opens NotFindActivity,
 * including main-type keys sent before setHomeSceen.
 */
package com.rentalor.appformwork.core;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;

import com.rentalor.appformwork.NotFindActivity;
import com.rentalor.appformwork.slidingmenu.lib.SlidingMenu;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Navigation by key. mod://&lt;appkey&gt;_page_&lt;Name&gt;[@k=v&amp;k2=v2] starts the activity mapped
 * to Name, with the extras and the k=v pairs; mod://&lt;appkey&gt;_main_&lt;Name&gt; shows the mapped
 * fragment in the home screen's container (tagged by the key) and hides the others. A key with no
 * class opens NotFindActivity.
 */
public class EventDispatcher {

	private static final String PROTOCOL = "mod://";

	private static final String TYPE_PAGE = "page";
	private static final String TYPE_MAIN = "main";

	private static EventDispatcher sInstance;

	private final Context mContext;
	private final Map<String, Map<String, String>> mMappings = new HashMap<String, Map<String, String>>();

	private FragmentActivity mHome;
	private int mContainerId;
	private SlidingMenu mMenu;
	private ArrayList<String> mFragmentKeys = new ArrayList<String>();

	private EventDispatcher(Context context, RegisterKeyMappings register) {
		mContext = context;
		// The register fills the outer map keyed by app key. Each inner map takes a page name to a
		// class name that Class.forName can load.
		register.registerMappings(mMappings);
	}

	public static void init(Context context, RegisterKeyMappings register) {
		// Each call replaces the instance; until the first call, getInstace returns null.
		sInstance = new EventDispatcher(context, register);
	}

	public static EventDispatcher getInstace() {
		return sInstance;
	}

	public static View.OnClickListener getClickListener(final String uri) {
		return new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The instance is looked up when the view is clicked, not when the listener is
				// built.
				getInstace().dispatchEvent(uri, null);
			}
		};
	}

	public void setHomeSceen(FragmentActivity home, int containerId) {
		mHome = home;
		mContainerId = containerId;
		// A new home screen starts a fresh key list, so hideAll no longer hides the fragments
		// recorded for the previous one.
		mFragmentKeys = new ArrayList<String>();
	}

	public void setMenu(SlidingMenu menu) {
		mMenu = menu;
	}

	public ArrayList<String> getFragmentAllkeys() {
		return mFragmentKeys;
	}

	public void setFragmentAllkeys(ArrayList<String> keys) {
		mFragmentKeys = keys;
	}

	public void hidesAllFragment() {
		if (mHome == null) {
			return;
		}
		FragmentManager fm = mHome.getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		hideAll(fm, ft);
		// commitAllowingStateLoss lets this run after the activity has saved its state, but the
		// change may then be lost when that state is restored.
		ft.commitAllowingStateLoss();
	}

	public void dispatchEvent(String uri, Bundle extras) {
		// Extras passed in are filled in place with the k=v pairs.
		Bundle args = extras == null ? new Bundle() : extras;
		String key = uri == null ? "" : uri;
		int at = key.indexOf('@');
		if (at >= 0) {
			for (String pair : key.substring(at + 1).split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0) {
					args.putString(pair.substring(0, eq), pair.substring(eq + 1));
				}
			}
			key = key.substring(0, at);
		}
		String type = null;
		String className = null;
		if (key.startsWith(PROTOCOL)) {
			// The limit of 3 keeps underscores inside the name: "shop_main_My_Orders" splits into
			// shop, main and My_Orders, so an app key can't contain an underscore.
			String[] parts = key.substring(PROTOCOL.length()).split("_", 3);
			if (parts.length == 3 && mMappings.containsKey(parts[0])) {
				type = parts[1];
				// An unmapped name gives null here, which leads to NotFindActivity, as a wrong
				// prefix or an unknown app key does.
				className = mMappings.get(parts[0]).get(parts[2]);
			}
		}
		Class<?> cls = null;
		if (!TextUtils.isEmpty(className)) {
			try {
				// A class name that fails to load is printed and then handled as unmapped.
				cls = Class.forName(className);
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
		}
		// A main key whose class isn't a Fragment, or one sent with no home screen set, falls
		// through; its type isn't page, so it opens NotFindActivity.
		if (cls != null && TYPE_MAIN.equals(type) && mHome != null && Fragment.class.isAssignableFrom(cls)) {
			showFragment(key, cls, args);
		} else if (cls != null && TYPE_PAGE.equals(type)) {
			startActivity(cls, args);
		} else {
			startActivity(NotFindActivity.class, args);
		}
	}

	private void startActivity(Class<?> cls, Bundle args) {
		Intent intent = new Intent(mContext, cls);
		intent.putExtras(args);
		// NEW_TASK lets the start work when mContext is not an activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		mContext.startActivity(intent);
	}

	private void showFragment(String key, Class<?> cls, Bundle args) {
		FragmentManager fm = mHome.getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		hideAll(fm, ft);
		// The tag is the key without its @ part. The same page opened again with other parameters
		// therefore reuses the existing fragment, which keeps the arguments it was first given.
		Fragment fragment = fm.findFragmentByTag(key);
		if (fragment == null) {
			fragment = Fragment.instantiate(mHome, cls.getName(), args);
			ft.add(mContainerId, fragment, key);
			// This list only grows and is what hideAll walks, so a fragment added under any tag
			// not in it is never hidden here.
			if (!mFragmentKeys.contains(key)) {
				mFragmentKeys.add(key);
			}
		} else {
			ft.show(fragment);
		}
		ft.commitAllowingStateLoss();
		// If the sliding menu is open, showing a fragment closes it so the content is visible.
		if (mMenu != null && mMenu.isMenuShowing()) {
			mMenu.showContent();
		}
	}

	private void hideAll(FragmentManager fm, FragmentTransaction ft) {
		for (String tag : mFragmentKeys) {
			Fragment fragment = fm.findFragmentByTag(tag);
			if (fragment != null) {
				ft.hide(fragment);
			}
		}
	}
}
