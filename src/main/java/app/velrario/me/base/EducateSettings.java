/*
 * Persistent app settings backed by a private SharedPreferences file, with each setting exposed as
 * a typed preference object built with this instance, a key and a default. getGlobalPreferences
 * hands that file to the AppSettings base. Login handling writes the user code and token only when
 * a login result carries a user code. Logging out resets a fixed subset of settings to their
 * defaults and leaves others, such as the push token, bound phone, first-open flag and developer
 * mode, untouched.
 */
package app.velrario.me.base;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import app.velrario.me.common.utils.EduUrls;
import app.velrario.me.common.utils.EduUrls.DeveloperMode;
import app.velrario.me.me.type.LoginInfo;

import com.rentalor.appformwork.core.AppSettings;
import com.rentalor.appformwork.core.AppSettings.BooleanPreference;
import com.rentalor.appformwork.core.AppSettings.EnumIntPreference;
import com.rentalor.appformwork.core.AppSettings.IntPreference;
import com.rentalor.appformwork.core.AppSettings.StringPreference;

public class EducateSettings extends AppSettings {
	
	/**
	 * Name of the SharedPreferences file; changing it starts from an empty store with every
	 * setting at its default.
	 */
	private static final String SHARED_PREFERENCES_NAME = "microRecruit.settings";

	public static final String PARTNER = "YOUR_PARTNER_ID";
	public static final String SELLER = "YOUR_SELLER_ID";
	
	public static final String RSA_PRIVATE = "YOUR_RSA_PRIVATE_KEY";
	
	/**
	 * Set once in the constructor and returned by getGlobalPreferences.
	 */
	private final SharedPreferences mGlobalPreferences;

	public EducateSettings(Context context) {
		// Field initializers run before this assignment, so none of them may read
		// mGlobalPreferences; it stays null until here.
		mGlobalPreferences = context.getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE);
	}

	@Override
	public SharedPreferences getGlobalPreferences() {
		return mGlobalPreferences;
	}

	/**
	 * Each key string is the stored identity of a setting; renaming one makes existing saved
	 * values unreachable, and reads fall back to the default.
	 */
	public IntPreference FRAMEWORK_VERSION = new IntPreference(this,
			"framework_version", 0);
	public IntPreference SWAP_LIST_SIZE = new IntPreference(this,
			"swap_list_size", 0);
	/**
	 * Defaults to empty and is reset on logout.
	 */
	public StringPreference FIND_BOOK_HOME_TIME_STAMP = new StringPreference(this,
			"find_book_home_time_stamp", "");

	/**
	 * Not reset by logout, so the push token outlives a user session.
	 */
	public StringPreference EDU_PUSH_TOKEN = new StringPreference(this,
			"edu_push_token", "");
	/**
	 * 是否接收通知
	 */
	public BooleanPreference IS_RECEIVE_NOTIFY = new BooleanPreference(this,
			"is_receve_notify", true);
	/**
	 * 点击“评分说明”要打开的url
	 */
	public StringPreference URL_BOOKS_EVALUATE_INSTRUCTION = new StringPreference(this,
			"books_evaluate_instruction", "");
	/**
	 * 点击”押金返现规则“，要打开的url
	 */
	public StringPreference URL_CASH_PLEDGE_RETURN_RULE = new StringPreference(this,
			"cash_pledge_return_rule", "");
	/**
	 * 点击"功能介绍"，要打开的url
	 */
	public StringPreference URL_FUNCTION_INTRODUCTION = new StringPreference(this,
			"function_introduction", "");
	/**
	 * 充值服务要打开的url
	 */
	public StringPreference URL_RECHARGE_SERVICE = new StringPreference(this,
			"recharge_service", "");
	/**
	 * 书单是否有新的图书更新了
	 */
	public BooleanPreference BOOKLIST_IS_HAVE_NEW = new BooleanPreference(this,
			"booklist_is_have_new", false);
	/**
	 * 是否第一次打开应用
	 */
	public BooleanPreference IS_FIRST_OPEN_APP = new BooleanPreference(this,
			"is_first_open_app", true);

	/**
	 * 服务框架包数据
	 */
	public StringPreference FRAMEWORK_PACKAGE_DATA = new StringPreference(this,
			"framework_package_data", "{'tabbar':{'height':50,'focus':0,'display':1,'bg_color':'#FFFFFF','bg_image':'','is_frame':1,'frame_color':'#D1D1D1','items':[{'index':0,'uri':'mod://qsg_main_Recommend','text':'推荐','size':10,'type':1,'is_enable':1,'status':[{'state':1,'icon':'icon:///ICON_ICONS_FEATUREDLICK','text_color':'#32C980FF'},{'state':2,'icon':'icon:///ICON_ICONS_FEATUREDLICK','text_color':'#32C980FF'},{'state':0,'icon':'icon:///ICON_ICONS_FEATURED','text_color':'#666666FF'}]},{'index':1,'uri':'mod://qsg_main_Find','text':'找书','size':10,'type':1,'is_enable':1,'status':[{'state':1,'icon':'icon:///ICON_ICONS_BOOK_CLICK','text_color':'#32C980FF'},{'state':2,'icon':'icon:///ICON_ICONS_BOOK_CLICK','text_color':'#32C980FF'},{'state':0,'icon':'icon:///ICON_ICONS_BOOK','text_color':'#666666FF'}]},{'index':2,'uri':'mod://qsg_main_Cart','text':'书单','size':10,'type':1,'is_enable':1,'status':[{'state':1,'icon':'icon:///ICON_ICONS_CART_CLICK','text_color':'#32C980FF'},{'state':2,'icon':'icon:///ICON_ICONS_CART_CLICK','text_color':'#32C980FF'},{'state':0,'icon':'icon:///ICON_ICONS_CART','text_color':'#666666FF'}]},{'index':3,'uri':'mod://qsg_main_Me','text':'我的','size':10,'type':1,'is_enable':1,'status':[{'state':1,'icon':'icon:///ICON_ICONS_PROFILE_CLICK','text_color':'#32C980FF'},{'state':2,'icon':'icon:///ICON_ICONS_PROFILE_CLICK','text_color':'#32C980FF'},{'state':0,'icon':'icon:///ICON_ICONS_PROFILE','text_color':'#666666FF'}]}]}}");
	
	//开发者模式URL地址
	public EnumIntPreference<DeveloperMode> DEVELOPER_MODE_URL = new EnumIntPreference<DeveloperMode>(this,
			"developer_mode_url", EduUrls.currDeveloperMode, EduUrls.DeveloperMode.values());

	/**
	 * The user code and token are written together by setLoginInfo and cleared together by
	 * clearLoginInfo.
	 */
	public StringPreference LOGIN_USER_CODE = new StringPreference(this,
			"user_code", "");
	public StringPreference LOGIN_USER_TOKEN = new StringPreference(this,
			"login_token", "");
	/**
	 * Not written by setLoginInfo and not reset on logout.
	 */
	public StringPreference USER_BIND_PHONE = new StringPreference(this,
			"user_bind_phone", "");
	
	public StringPreference USER_HEAD_URL = new StringPreference(this,
			"user_head_url", "");
	
	/**
	 * Banner ids default to 0, and all three are reset on logout.
	 */
	public IntPreference FIND_BANNER_ID = new IntPreference(this,
			"find_banner_id", 0);
	
	public IntPreference SWAP_BANNER_ID = new IntPreference(this,
			"swap_banner_id", 0);
	
	public IntPreference RECOMMON_BANNER_ID = new IntPreference(this,
			"recommon_banner_id", 0);
	/**
	 * 二手页面记录的手机号码
	 */
	public StringPreference SWAP_PAGE_PHONE = new StringPreference(this,
			"swap_page_phone", "");

	/**
	 * Public logout entry that delegates all work to clearLoginInfo.
	 */
	public void loginoutUser(){
		clearLoginInfo();
	}

	/**
	 * Resets ten preferences, so after logout reads return their defaults: empty strings, 0 for
	 * the banner ids, false for BOOKLIST_IS_HAVE_NEW and true for IS_RECEIVE_NOTIFY.
	 */
	private void clearLoginInfo() {
		LOGIN_USER_CODE.resetToDefault();
		LOGIN_USER_TOKEN.resetToDefault();
		FIND_BOOK_HOME_TIME_STAMP.resetToDefault();
		BOOKLIST_IS_HAVE_NEW.resetToDefault();
		// The notification choice lasts only for a session here: it goes back to receiving
		// notifications on logout.
		IS_RECEIVE_NOTIFY.resetToDefault();
		USER_HEAD_URL.resetToDefault();
		FIND_BANNER_ID.resetToDefault();
		SWAP_BANNER_ID.resetToDefault();
		RECOMMON_BANNER_ID.resetToDefault();
		SWAP_PAGE_PHONE.resetToDefault();
	}
	
	public void setLoginInfo(String phoneNumber, String password, LoginInfo loginInfo){
		// A null loginInfo or an empty user code leaves any stored login values as they were, so
		// such a result does not overwrite the previous session.
		if(loginInfo!=null && !TextUtils.isEmpty(loginInfo.getUserCode())){
			LOGIN_USER_CODE.setValue(loginInfo.getUserCode());
			// The token is stored as returned, empty or not, once the user code has passed the
			// check.
			LOGIN_USER_TOKEN.setValue(loginInfo.getLoginToken());
		}
	}

}
