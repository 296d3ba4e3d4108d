/*
 * Abstract home screen that builds its tabs and side menu from a JSON framework package cached in
 * preferences and parsed with Gson into tab bar and slider material. Subclasses supply the package
 * URL and the two preferences that hold the cached version number and JSON. On create it requests
 * the package, storing the body only when the response's version header is higher than the cached
 * version, then renders from whatever is cached at that point. The selected tab index and fragment
 * keys are kept across re-creation in the saved-state bundle, and a later intent can switch tabs
 * by URI.
 */
package com.rentalor.appformwork;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.rentalor.appformwork.base.BaseApplication;
import com.rentalor.appformwork.base.BaseTitleActvity;
import com.rentalor.appformwork.core.AppSettings;
import com.rentalor.appformwork.core.AppSettings.IntPreference;
import com.rentalor.appformwork.core.AppSettings.StringPreference;
import com.rentalor.appformwork.core.EventDispatcher;
import com.rentalor.appformwork.core.FinalHttp;
import com.rentalor.appformwork.core.MaterialReader;
import com.rentalor.appformwork.http.AjaxCallBack;
import com.rentalor.appformwork.type.FarmeworkMaterial;
import com.rentalor.appformwork.type.SliderMaterial;
import com.rentalor.appformwork.type.TabBarMaterial;
import com.google.gson.Gson;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpUriRequest;

import java.util.ArrayList;

public abstract class MainActivity extends BaseTitleActvity {

	/**
	 * Intent extra naming the URI of the tab to select; it is read both on create and in
	 * onNewIntent.
	 */
	public static final String KEY_DEF_SELECT_TAB_URI="def_uri";
	
	private MaterialReader mReader;
	private EventDispatcher dispatcher;
	private LinearLayout mTabLayout;
	private FrameLayout mBottomLayut;
	private FinalHttp mFinalHttp;
	private AppSettings settings;
	private String mDefRabUri="";//默认选中的tab uri

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Null when the launching intent lacks the extra; it is passed to readerTabs unchanged.
		mDefRabUri = getIntent().getStringExtra(KEY_DEF_SELECT_TAB_URI);
		Log.d("test", "main activity def tab url:"+mDefRabUri);
		
		setContentView(R.layout.formwork_main_layout);
		mBottomLayut = (FrameLayout) findViewById(R.id.main_bottom_layout);
		mTabLayout = (LinearLayout) findViewById(R.id.tab_contain);
		dispatcher = EventDispatcher.getInstace();
		mReader = new MaterialReader(this);
		mReader.setTabContainer(mTabLayout, mBottomLayut);
		dispatcher.setHomeSceen(this, R.id.content);
		settings = ((BaseApplication)getApplication()).getSettings();
		mFinalHttp = ((BaseApplication)getApplication()).getFinalHttp();
		
		//对比版本号，如果返回的header版本号比较大，那么就存起来。
		updateFrameworkPackage();
		
		final StringPreference pref = getCacheFrameworkPackeage();
		Gson gson = new Gson();
		// With an empty cache this method builds no tabs and no menu.
		if (!TextUtils.isEmpty(pref.getValue())){
			FarmeworkMaterial farmework=gson.fromJson(pref.getValue(),FarmeworkMaterial.class);
			TabBarMaterial tabbar = farmework.getTabbar();
			// Stays -1 without saved state; otherwise it is the index stored under "index" by
			// onSaveInstanceState.
			int index=-1;
			if(savedInstanceState!=null){
				index = savedInstanceState.getInt("index");
				ArrayList<String> keys = savedInstanceState.getStringArrayList("key");
				// Fragment keys saved under "key" go back to the dispatcher and are hidden, so
				// readerTabs shows only the selected one.
				if(keys!=null&&!keys.isEmpty()){
					dispatcher.setFragmentAllkeys(keys);
					//将所有的fragment全部隐藏,读取tab页面的时候会根据选中状态显示
					dispatcher.hidesAllFragment();
				}
			}
			mReader.readerTabs(tabbar,index,mDefRabUri);
			SliderMaterial slider = farmework.getSlider();
			dispatcher.setMenu(mReader.readerMenus(this,slider));
		}
	}
	
	/**
	 * 侧边菜单地址
	 */
	public abstract String getFrameworkPackageUrl();
	/**
	 * 获取缓存的侧边菜单配置,以及tab缓存信息
	 */
	public abstract IntPreference getCacheFrameworkVer();
	public abstract StringPreference getCacheFrameworkPackeage();

	private  void updateFrameworkPackage(){
		mFinalHttp.get(getFrameworkPackageUrl(),new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String t, HttpUriRequest mRequest,HttpResponse mRsponse) {
				if(!TextUtils.isEmpty(t)){
					// A response without this header is ignored even when it has a body.
					Header firstHeader = mRsponse.getFirstHeader("bef_version_build");
					if(firstHeader==null){
						return;
					}
					String versionStr = firstHeader.getValue();
					Log.e("tester", "versionStr = "+versionStr);
					// A missing or non-numeric header value becomes 0. For example, header "12"
					// with cached version 10 stores 12 and the body, while header "10" stores
					// nothing because the comparison is strict.
					int version = parseInt(versionStr, 0);
					if(version>getCacheFrameworkVer().getValue()){
						getCacheFrameworkVer().setValue(version);
						getCacheFrameworkPackeage().setValue(t);
					}
				}
			}
		});
	}
	
	@Override
	public FinalHttp getFinalHttp(){
		return mFinalHttp;
	}
	
	public MaterialReader getReader() {
		return mReader;
	}
	
	/**
	 * Returns defauleVal instead of throwing when str is null or not a decimal int.
	 */
	final int parseInt(String str,int defauleVal){
		try{
			return Integer.parseInt(str);
		}catch(NumberFormatException exception){
			return defauleVal;
		}
	}
		
	@Override
	protected void onDestroy() {
		super.onDestroy();
		mReader.onDistory();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// The stored URI is overwritten even when the new intent lacks the extra, but the tab
		// changes only for a non-empty value.
		mDefRabUri = intent.getStringExtra(KEY_DEF_SELECT_TAB_URI);
		if(!TextUtils.isEmpty(mDefRabUri)){
			mReader.setSelectedByUri(mDefRabUri);
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// onCreate reads both entries back when the activity is re-created.
		outState.putInt("index", mReader.getCurrSelectedIndex());
		outState.putStringArrayList("key", dispatcher.getFragmentAllkeys());
	}
	
	@Override
	public void onBackPressed() {
		// Pending fragment back-stack entries are popped before the reader may handle the press;
		// default handling runs only when neither applies.
		if(getSupportFragmentManager().getBackStackEntryCount()>0){
			getSupportFragmentManager().popBackStack();
		}else if (mReader.onBackPressed()) {
			// only the open side menu closes
		}else{
			super.onBackPressed();
		}
	}

	public FrameLayout getBottomLayout() {
		return mBottomLayut;
	}
}
