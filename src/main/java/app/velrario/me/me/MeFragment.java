/*
 * Shows the user's profile page: the header, balances, child avatar, order-count badges and menu
 * rows, and routes taps to other screens. The lifecycle sets it up in order. onAttach takes the
 * HTTP client, onViewCreated fetches the bitmap loader and settings and binds the views, and each
 * onResume either resets the page to its signed-out state or requests the home data. That reply
 * reaches showUserInfo through UserInfoCallback, which fills the views and stores the loggedIn
 * flag and the share texts that onClick later reads. Sign-in state also lives in the shared
 * settings, which showUserInfo updates or clears.
 */
package app.velrario.me.me;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.velrario.me.EducateApplication;
import app.velrario.me.R;
import app.velrario.me.base.EducateSettings;
import app.velrario.me.base.GsonCallBackHandler;
import app.velrario.me.base.IntentAction;
import app.velrario.me.common.utils.EduCommonUtils;
import app.velrario.me.common.utils.EduUrls;
import app.velrario.me.common.utils.SnsUtils;
import app.velrario.me.common.view.BadgeView;
import app.velrario.me.common.view.UIItem;
import app.velrario.me.me.type.FirstChild;
import app.velrario.me.me.type.OrderStatis;
import app.velrario.me.me.type.PushInfo;
import app.velrario.me.me.type.ShareFriends;
import app.velrario.me.me.type.UserBalance;
import app.velrario.me.me.type.UserInfo;
import app.velrario.me.me.type.UserInfoBean;
import app.velrario.me.me.type.UserInfoData;

import com.rentalor.appformwork.base.BaseTitleSelfFragment;
import com.rentalor.appformwork.core.BitmapLoader;
import com.rentalor.appformwork.core.FinalHttp;
import com.rentalor.appformwork.fonticon.IcomoonIcon;
import com.rentalor.appformwork.fonticon.IconifyUtils;
import com.rentalor.appformwork.fonticon.Library_IcomoonIcon;
import com.rentalor.appformwork.fonticon.TypefaceManager;
import com.rentalor.appformwork.utils.DeviceConfiger;
import com.rentalor.appformwork.view.CircleImageView;

/**
 * Acts as the click listener for every tappable view it binds and dispatches on the view id in
 * onClick.
 */
public class MeFragment extends BaseTitleSelfFragment implements View.OnClickListener {

	private RelativeLayout childRow;
	private RelativeLayout treasureRow;
	private RelativeLayout bookListRow;
	private LinearLayout loginRow;
	private TextView childIcon;
	private TextView pledgeText;
	private TextView rentBalanceText;
	private TextView pointsText;
	private ImageView avatarView;
	private CircleImageView childAvatar;
	private TextView nameText, levelText;
	private UIItem collectionItem, shareBookItem, recommendFriendItem,
			recommendLibraryItem, feedbackItem;
	private BadgeView waitPayBadge, waitReceiveBadge, waitReturnBadge;

	private EducateSettings settings;
	private BitmapLoader bitmapLoader;
	private FinalHttp http;

	/**
	 * One handler instance, built with this fragment, serves every home-data request, so each
	 * reply lands in this fragment's showUserInfo.
	 */
	private GsonCallBackHandler<UserInfoBean> userInfoHandler = new UserInfoCallback(this);
	/**
	 * Written by showUserInfo and onResume; onClick reads it to choose between the account screen
	 * and the login screen.
	 */
	boolean loggedIn;
	/**
	 * Share texts from the last home-data reply. They stay empty until a reply arrives, and
	 * onClick substitutes fixed defaults for any that is still empty.
	 */
	private String shareTitle = "", shareContent = "", shareUrl = "";

	public MeFragment() {
	}

	/**
	 * Looks up every view through getView(), so it can only run once the layout exists, which is
	 * why onViewCreated calls it. Each icon view gets its braced icon name as text and is then
	 * passed to IconifyUtils.addIcons with the typeface family its name comes from:
	 * Library_IcomoonIcon names use ICOMOON_LIBRARY, and IcomoonIcon names use ICOMOON.
	 */
	private void bindViews() {

		TextView settingIcon = (TextView) getView().findViewById(
				R.id.mefm_setting);
		settingIcon.setText("{" + Library_IcomoonIcon.ICON_ICON_SETTING + "}");
		settingIcon.setOnClickListener(this);
		
		/* child container */
		childRow = (RelativeLayout) getView().findViewById(R.id.mefm_child_row);
		childRow.setOnClickListener(this);
		childIcon = (TextView) getView().findViewById(R.id.mefm_child_relation);
		childAvatar = (CircleImageView) getView().findViewById(
				R.id.mefm_child_avatar);

		/* my treasure and balances */
		treasureRow = (RelativeLayout) getView().findViewById(
				R.id.mefm_my_treasure_row);
		treasureRow.setOnClickListener(this);
		rentBalanceText = (TextView) getView().findViewById(R.id.mefm_rent_money_balance);
		pledgeText = (TextView) getView().findViewById(R.id.mefm_user_pledge);
		pointsText = (TextView) getView().findViewById(R.id.mefm_user_point);

		/* my book list */
		bookListRow = (RelativeLayout) getView().findViewById(
				R.id.mefm_me_book_list);
		bookListRow.setOnClickListener(this);
		LinearLayout bookListLayout1 = (LinearLayout) getView().findViewById(
				R.id.mefm_book_list_item_layout1);
		LinearLayout bookListLayout2 = (LinearLayout) getView().findViewById(
				R.id.mefm_book_list_item_layout2);
		LinearLayout bookListLayout3 = (LinearLayout) getView().findViewById(
				R.id.mefm_book_list_item_layout3);
		bookListLayout1.setOnClickListener(this);
		bookListLayout2.setOnClickListener(this);
		bookListLayout3.setOnClickListener(this);
		childIcon.setText("{" + IcomoonIcon.ICON_UNIE63E.name() + "}");

		// Each badge is attached to one of the three order status tiles and starts with white
		// size-10 text on the shared badge background; showUserInfo later sets its count and
		// visibility.
		LinearLayout bookListItem1Test = (LinearLayout) getView()
				.findViewById(R.id.mefm_meBookInc1);
		waitPayBadge = new BadgeView(getActivity(), bookListItem1Test);
		waitPayBadge.setTextColor(Color.WHITE);
		waitPayBadge.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.message_badge_bg));
		waitPayBadge.setTextSize(10);

		LinearLayout bookListItem2Test = (LinearLayout) getView()
				.findViewById(R.id.mefm_meBookInc2);
		waitReceiveBadge = new BadgeView(getActivity(), bookListItem2Test);
		waitReceiveBadge.setTextColor(Color.WHITE);
		waitReceiveBadge.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.message_badge_bg));
		waitReceiveBadge.setTextSize(10);

		LinearLayout bookListItem3Test = (LinearLayout) getView()
				.findViewById(R.id.mefm_meBookInc3);
		waitReturnBadge = new BadgeView(getActivity(), bookListItem3Test);
		waitReturnBadge.setTextColor(Color.WHITE);
		waitReturnBadge.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.message_badge_bg));
		waitReturnBadge.setTextSize(10);

		/* login or regeister */
		loginRow = (LinearLayout) getView().findViewById(
				R.id.mefm_login_register_layout);
		loginRow.setOnClickListener(this);
		avatarView = (ImageView) getView().findViewById(
				R.id.mefm_login_avatar_view);
		TextView loginIcon = (TextView) getView().findViewById(
				R.id.mefm_login_ic);
		loginIcon.setText("{" + Library_IcomoonIcon.ICON_ICONS_EMOJI02 + "}");
		IconifyUtils.addIcons(TypefaceManager.IconicTypeface.ICOMOON_LIBRARY, loginIcon);
		nameText = (TextView) getView().findViewById(R.id.mefm_user_name);
		levelText = (TextView) getView().findViewById(R.id.mefm_user_level);

		/* my collection */
		collectionItem = (UIItem) getView().findViewById(R.id.mefm_collection);
		collectionItem.setOnClickListener(this);

		/* share a book */
		shareBookItem = (UIItem) getView().findViewById(R.id.mefm_share_book);
		shareBookItem.setOnClickListener(this);

		// Menu rows share one color for the label and another for the icon. The share-book and
		// recommend-friend rows also color their right-hand text view green.
		collectionItem.getLeft1TextView().setTextColor(
				Color.parseColor("#373d37"));
		collectionItem.getLeftIcon().setText(
				"{" + Library_IcomoonIcon.ICON_ICONS_STARLINE.name() + "}");
		collectionItem.getLeftIcon().setTextColor(Color.parseColor("#606563"));

		shareBookItem.getLeft1TextView().setTextColor(
				Color.parseColor("#373d37"));
		shareBookItem.getLeftIcon().setText("{" + Library_IcomoonIcon.ICON_ICON_SCAN.name() + "}");
		shareBookItem.getLeftIcon().setTextColor(Color.parseColor("#606563"));
		shareBookItem.getRightTextView().setTextColor(Color.parseColor("#30bf7a"));

		recommendFriendItem = (UIItem) getView().findViewById(
				R.id.mefm_recommend_friend);
		recommendFriendItem.setOnClickListener(this);
		recommendLibraryItem = (UIItem) getView().findViewById(
				R.id.mefm_recommend_lib);
		recommendLibraryItem.setOnClickListener(this);
		feedbackItem = (UIItem) getView().findViewById(R.id.mefm_feedback);
		feedbackItem.setOnClickListener(this);

		recommendFriendItem.setLeft1Text("推荐给好友");
		recommendFriendItem.getLeft1TextView().setTextColor(Color.parseColor("#373d37"));
		recommendFriendItem.getLeftIcon().setText("{" + Library_IcomoonIcon.ICON_ICONS_SHARE.name() + "}");
		recommendFriendItem.getLeftIcon().setTextColor(Color.parseColor("#606563"));
		recommendFriendItem.getRightTextView().setTextColor(Color.parseColor("#30bf7a"));

		recommendLibraryItem.setLeft1Text("推荐书籍给悦读园");
		recommendLibraryItem.getLeft1TextView().setTextColor(Color.parseColor("#373d37"));
		recommendLibraryItem.getLeftIcon().setText("{" + IcomoonIcon.ICON_UNIE650.name() + "}");
		recommendLibraryItem.getLeftIcon().setTextColor(Color.parseColor("#606563"));

		feedbackItem.setLeft1Text("建议反馈");
		feedbackItem.getLeft1TextView().setTextColor(Color.parseColor("#373d37"));
		feedbackItem.getLeftIcon().setText("{" + Library_IcomoonIcon.ICON_ICONS_MAIL.name() + "}");
		feedbackItem.getLeftIcon().setTextColor(Color.parseColor("#606563"));

		IconifyUtils.addIcons(TypefaceManager.IconicTypeface.ICOMOON_LIBRARY, settingIcon,
				collectionItem.getLeftIcon(), shareBookItem.getLeftIcon(),
				recommendFriendItem.getLeftIcon(), feedbackItem.getLeftIcon());
		IconifyUtils.addIcons(TypefaceManager.IconicTypeface.ICOMOON, recommendLibraryItem.getLeftIcon(), childIcon);
	}

	/**
	 * Called by UserInfoCallback with the reply's data; it relies on the views and settings bound
	 * in onViewCreated. It first marks the user signed in with a placeholder name, then refines or
	 * reverts that from each section present in the data. A null section leaves its views as they
	 * were, except a missing user record, which signs the user out.
	 */
	final void showUserInfo(UserInfoData infoData) {
		loggedIn = true;
		/* update all info */
		avatarView.setVisibility(View.VISIBLE);
		nameText.setText("佚名");
		levelText.setVisibility(View.VISIBLE);
		
		PushInfo pushInfo = infoData.getPushInfo();
		if (pushInfo != null) {
			// Only a flag value of exactly 1 turns notifications on; any other value stores false.
			if (1 == pushInfo.getEnablePush()) {
				settings.IS_RECEIVE_NOTIFY.setValue(true);
			} else
				settings.IS_RECEIVE_NOTIFY.setValue(false);
		}
		UserInfo userInfo = infoData.getUserInfo();
		if (userInfo != null) {
			userInfo.getPayPassword();

			String userName = userInfo.getTitle();
			// The title is preferred; an empty title falls back to the nickname, which is shown as
			// it is.
			if (TextUtils.isEmpty(userName)) {
				nameText.setText(userInfo.getNick());
			} else {
				nameText.setText(userName);
			}

			String avatarUrl = userInfo.getAvatarPicUrl();
			// An empty avatar URL leaves both the current image and the stored head URL untouched.
			if (!TextUtils.isEmpty(avatarUrl)) {
				avatarView.setVisibility(View.VISIBLE);
				bitmapLoader.display(avatarView, avatarUrl,
						R.mipmap.default_user_avatar);
				settings.USER_HEAD_URL.setValue(avatarUrl);
			}
			levelText.setText(userInfo.getLevelName());

			String bindPhone = userInfo.getBindMobile();
			if (!TextUtils.isEmpty(bindPhone))
				settings.USER_BIND_PHONE.setValue(bindPhone);
		} else {
			// A missing user record is treated as signed out. settings.loginoutUser runs, the cart
			// history is cleared, and the header returns to the login prompt. loggedIn is reset
			// here, undoing the true set at the top.
			settings.loginoutUser();
			EducateApplication.getCartDBService(getActivity()).clearHistorys();
			loggedIn = false;
			avatarView.setVisibility(View.GONE);
			nameText.setText("点击登录");
			levelText.setVisibility(View.GONE);
		}
		FirstChild firstChild = infoData.getFirstChild();
		if (firstChild != null) {
			final String imageUrl = firstChild.getAvatarpicurl();
			bitmapLoader.display(childAvatar, imageUrl,
					R.mipmap.common_head_cover_man_small);

			// When there is no user record the header avatar has just been hidden, so the child
			// image is not copied to it.
			if (userInfo != null
					&& TextUtils.isEmpty(userInfo.getAvatarPicUrl())) {
				// 若用户头像为空，则使用第一个小孩的头像。
				bitmapLoader.display(avatarView, imageUrl,
						R.mipmap.default_user_avatar);
			}
		}
			
		UserBalance balance = infoData.getUserBalance();
		if (balance != null) {
			float credit = balance.getCashPledgeCredit();
			float cashPledgeFreezed = balance.getCashPledgeFreezed();
			float deposit = credit > cashPledgeFreezed? credit - cashPledgeFreezed : 0.0f;
			// The pledge field shows the frozen pledge amount, or 0 when that amount is zero or
			// negative.
			if (cashPledgeFreezed > 0) {
				pledgeText.setText(cashPledgeFreezed + "");
			} else {
				pledgeText.setText("0");
			}
			
			float rentBalance = balance.getRentMoneyBalance();
			float points = balance.getUserPoint();
			// String concatenation formats the float with Java's float toString, so 12.5 shows as
			// 12.5 and a whole 10 as 10.0. Zero or negative amounts show a plain grey 0 instead.
			if (rentBalance > 0) {
				rentBalanceText.setText(rentBalance + "");
				rentBalanceText.setTextColor(Color.parseColor("#fc4c24"));
			} else {
				rentBalanceText.setText("0");
				rentBalanceText.setTextColor(Color.parseColor("#757575"));
			}

			// Points follow the same rule, shown in green when positive.
			if (points > 0) {
				pointsText.setText(points + "");
				pointsText.setTextColor(Color.parseColor("#32c980"));
			} else {
				pointsText.setText("0");
				pointsText.setTextColor(Color.parseColor("#757575"));
			}
		}
		
		// Saved for the recommend-friend action. A null field from the reply counts as empty
		// there, because TextUtils.isEmpty treats null as empty.
		ShareFriends share = infoData.getShareFriends();
		if (share != null) {
			shareTitle = share.getTitle();
			shareContent = share.getContent();
			shareUrl = share.getUrl();
		}

		OrderStatis orderStatis = infoData.getOrderStatis();
		if (orderStatis != null) {
			// The padding values are converted from dp once and shared by the three badges.
			final int paddingV = DeviceConfiger.dp2px(1.0F);
			final int paddingH1 = DeviceConfiger.dp2px(2.0F);
			final int paddingH2 = DeviceConfiger.dp2px(5.0F);
			// 待支付
			int waitPayNum = orderStatis.getWaitPayOrdersNum();
			// 待收书
			int waitReceiveNum = orderStatis.getWaitReceiveOrdersNum();
			// 待归还
			int waitReturnNum = orderStatis.getWaitReturnOrdersNum();
			// 已完成
			int finishNum = orderStatis.getFinishOrdersNum();

			// A count above zero shows the badge at position 2 with the number as its text; zero
			// or less hides it. A two-digit count such as 12 gets 1dp padding on every side
			// instead of 5dp left and right.
			if (waitPayNum > 0) {
				waitPayBadge.setText("" + waitPayNum);
				waitPayBadge.setBadgePosition(2);
				waitPayBadge.show();
				if (waitPayNum > 9) {
					waitPayBadge.setPadding(paddingV, paddingV, paddingV,
							paddingV);
				} else {
					waitPayBadge.setPadding(paddingH2, paddingV, paddingH2,
							paddingV);
				}
			} else
				waitPayBadge.hide();

			if (waitReceiveNum > 0) {
				waitReceiveBadge.setText("" + waitReceiveNum);
				waitReceiveBadge.setBadgePosition(2);
				waitReceiveBadge.show();
				if (waitReceiveNum > 9) {
					waitReceiveBadge.setPadding(paddingV, paddingV, paddingV,
							paddingV);
				} else {
					waitReceiveBadge.setPadding(paddingH2, paddingV, paddingH2,
							paddingV);
				}
			} else
				waitReceiveBadge.hide();

			// The return badge uses 2dp left and right padding for counts above 9, such as 10, and
			// 5dp for counts from 1 to 9.
			if (waitReturnNum > 0) {
				waitReturnBadge.setText("" + waitReturnNum);
				waitReturnBadge.setBadgePosition(2);
				waitReturnBadge.show();
				if (waitReturnNum > 9) {
					waitReturnBadge.setPadding(paddingH1, paddingV, paddingH1,
							paddingV);
				} else {
					waitReturnBadge.setPadding(paddingH2, paddingV, paddingH2,
							paddingV);
				}
			} else
				waitReturnBadge.hide();
		}
	}

	/**
	 * Sends the home-data GET; userInfoHandler handles the reply and calls showUserInfo when data
	 * is present.
	 */
	private void loadUserInfo() {
		http.get(EduUrls.ME_HOME_INDEX_URL, userInfoHandler);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Taken at attach time so that loadUserInfo, first reached from onResume, already has a
		// client.
		http = getFinalHttp();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.mefm_setting:
			startActivityByKey(IntentAction.ACTION_ME_SETTING);
			break;
		case R.id.mefm_login_register_layout:
			// This row has no sign-in gate because it serves both states, opening the account
			// screen when signed in and the login screen otherwise.
			if (loggedIn)
				startActivityByKey(IntentAction.ACTION_ACCOUNT);
			else
				startActivityByKey(IntentAction.ACTION_LOGIN);
			break;

		case R.id.mefm_my_treasure_row:
			// Gated rows open their screen only when EduCommonUtils.isHaveLogined returns true;
			// anything else is left to that helper.
			if (EduCommonUtils.isHaveLogined(this, settings))
				startActivityByKey(IntentAction.ACTION_ME_MY_TREASURE);
			break;

		case R.id.mefm_me_book_list:
			if (EduCommonUtils.isHaveLogined(this, settings))
				startActivityByKey(IntentAction.ACTION_ME_BOOK_LIST);
			break;

		case R.id.mefm_book_list_item_layout1:
			if (EduCommonUtils.isHaveLogined(this, settings)) {
				Bundle bundle = new Bundle();
				// The three status tiles open the same book list screen and differ only in the
				// key_me_type label they pass. The labels match the badge counts: awaiting
				// payment, awaiting receipt and awaiting return.
				bundle.putString("key_me_type", "待支付");
				startActivityByKey(IntentAction.ACTION_ME_BOOK_LIST, bundle);
			}
			break;

		case R.id.mefm_book_list_item_layout2:
			if (EduCommonUtils.isHaveLogined(this, settings)) {
				Bundle bundle = new Bundle();
				bundle.putString("key_me_type", "待收书");
				startActivityByKey(IntentAction.ACTION_ME_BOOK_LIST, bundle);
			}
			break;

		case R.id.mefm_book_list_item_layout3:
			if (EduCommonUtils.isHaveLogined(this, settings)) {
				Bundle bundle = new Bundle();
				bundle.putString("key_me_type", "待归还");
				startActivityByKey(IntentAction.ACTION_ME_BOOK_LIST, bundle);
			}
			break;

		case R.id.mefm_child_row:
			if (EduCommonUtils.isHaveLogined(this, settings)) {
				startActivityByKey(IntentAction.ACTION_ME_CHILD_LIST);
			}
			break;

		case R.id.mefm_collection:
			if (EduCommonUtils.isHaveLogined(this, settings)) {
				startActivityByKey(IntentAction.ACTION_ME_COLLECTION_BOOK);
			}
			break;

		// Sharing a book, recommending a book and feedback open without a sign-in check.
		case R.id.mefm_share_book:
			startActivityByKey(IntentAction.ACTION_ME_SHARE_BOOK);
			break;

		case R.id.mefm_recommend_lib:
			startActivityByKey(IntentAction.ACTION_ME_RECOMMED_BOOK);
			break;

		case R.id.mefm_recommend_friend:
			// Empty share fields, whether never loaded or blank in the reply, are replaced with
			// fixed defaults. The defaults are stored back into the fields and stay until a later
			// reply with a share section overwrites them.
			if (TextUtils.isEmpty(shareTitle)) 
				shareTitle = "悦读园";
			if (TextUtils.isEmpty(shareContent)) 
				shareContent = "悦读园是个对孩子很好的好应用！";
			if (TextUtils.isEmpty(shareUrl)) 
				shareUrl = "http://www.yueduyuan.example";
			SnsUtils.testShareApp(this, shareTitle, shareContent, shareUrl);
			break;

		case R.id.mefm_feedback:
			startActivityByKey(IntentAction.ACTION_ME_SUGGESTION);
			break;

		default:
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle arg2) {
		// Inflated with a null parent, so the root element's layout parameters are not resolved
		// against a container.
		View v = inflater.inflate(R.layout.me_fragment_me_layout, null);
		return v;
	}

	@Override
	public void onResume() {
		super.onResume();
		// An empty stored login code means logged out: the header, balances and child avatar are
		// reset and the badges hidden
		// without a request. Otherwise data is refetched on each resume, so returning from login
		// or account shows fresh values.
		if (TextUtils.isEmpty(settings.LOGIN_USER_CODE.getValue())) {
			loggedIn = false;
			avatarView.setVisibility(View.GONE);
			nameText.setText("点击登录");
			levelText.setVisibility(View.GONE);

			pledgeText.setText("0");
			rentBalanceText.setText("0");
			rentBalanceText.setTextColor(Color.parseColor("#757575"));
			pointsText.setText("0");
			pointsText.setTextColor(Color.parseColor("#757575"));
			// An empty URL is passed with the default child image as placeholder, which resets the
			// child avatar.
			bitmapLoader.display(childAvatar, "",
					R.mipmap.common_head_cover_man_small);

			waitPayBadge.hide();
			waitReceiveBadge.hide();
			waitReturnBadge.hide();
		} else {
			loadUserInfo();
		}
	}

	@Override
	public void onViewCreated(View v, Bundle savedInstanceState) {
		super.onViewCreated(v, savedInstanceState);
		// These must be set before bindViews runs and before onResume, which reads settings and
		// bitmapLoader on its first call.
		bitmapLoader = EducateApplication.getBitmapLoader(getActivity());
		settings = EducateApplication.getSettings(getActivity());
		bindViews();
	}

}
