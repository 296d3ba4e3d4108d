/*
 * Shows the order-confirmation screen for the book cart. onCreate reads the borrow-time extra,
 * builds the views and requests the cart list. bindOrderData then fills the address block, the
 * checked books, the fee totals and the points, balance and credit deductions from the returned
 * order. When the order has no address, a second request fetches the default one. The confirm
 * button posts the order and flags payment only when the stored amount due is above zero.
 * onEventFinishActivity hands that amount and the order to the pay-result screen, so
 * mShoppingOrder and mNeedPayMoney are the state shared between binding, submitting and finishing.
 */
package app.velrario.me.booklist.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.velrario.me.EducateApplication;
import app.velrario.me.R;
import app.velrario.me.base.EducateSettings;
import app.velrario.me.base.GsonCallBackHandler;
import app.velrario.me.base.IntentAction;
import app.velrario.me.booklist.OptionSelectedListener;
import app.velrario.me.booklist.adapter.BooklistAdapter;
import app.velrario.me.booklist.type.ShoppinOrderItems;
import app.velrario.me.booklist.type.ShoppingCarListBean;
import app.velrario.me.booklist.type.ShoppingCarListData;
import app.velrario.me.booklist.type.ShoppingOrder;
import app.velrario.me.booklist.type.ShoppingOrderAddress;
import app.velrario.me.common.db.BookCartProviderService;
import app.velrario.me.common.event.FinishActivityEvent;
import app.velrario.me.common.type.DefaultAddrBean;
import app.velrario.me.common.utils.EduCommonUtils;
import app.velrario.me.common.utils.EduUrls;
import app.velrario.me.common.view.ScrollListView;
import app.velrario.me.me.type.UserBalance;

import com.rentalor.appformwork.base.AppMaterial;
import com.rentalor.appformwork.base.BaseTitleActvity;
import com.rentalor.appformwork.core.BitmapLoader;
import com.rentalor.appformwork.fonticon.IcomoonIcon;
import com.rentalor.appformwork.fonticon.IconifyUtils;
import com.rentalor.appformwork.fonticon.TypefaceManager;
import com.rentalor.appformwork.http.AjaxParams;
import com.rentalor.appformwork.type.CfgCommonType;
import com.rentalor.appformwork.utils.WheelViewUtil;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 购物车--确认订单
 */
public class PayBookActivity extends BaseTitleActvity implements View.OnClickListener, OptionSelectedListener {
	
	/**
	 * Request code for the address picker. onResultReceive matches the literal 11, so both values
	 * must change together.
	 */
	private final int requestCode = 11;
	
	/**
	 * Set by bindOrderData and null until then. It is forwarded as a parcel to the result screen.
	 */
	ShoppingOrder mShoppingOrder;// 订单数据
	/**
	 * Copied from the order in bindOrderData only when the order has items. Otherwise it stays at
	 * its default 0, which makes the confirm button submit without payment.
	 */
	float mNeedPayMoney;// 需要支付的金额
	
	TextView mTvPayTypePicker;
	private TextView mPointBalance;// 积分余额
	private TextView mPointDeduction;// 积分使用
	private TextView mPointPaid;// 积分支付金额
	private TextView mMoneyBalance;// 余额余额
	private TextView mMoneyDeduction;// 余额使用
	private TextView mCreditBalance;// 信用金余额
	private TextView mCreditDeduction;// 信用金使用
	
	private BitmapLoader bitmapLoader;
	BookCartProviderService cartDbService;
	private EducateSettings settings;
	
	private ScrollListView mItemListView;
	
	private BooklistAdapter mItemAdapter;
	
	private String mBorrowTime;// 借书时间
	private LinearLayout mAddrLayout;
	private TextView mReceiverView;// 收货人
	private TextView mMobileView;// 手机号
	private TextView mAddressDetailView;// 详细地址(省市区+街道/乡镇)
	private TextView mAddrHintView;
	
	/**
	 * swapOrder does nothing while this is null or empty.
	 */
	String mOrderCode;// 订单号(换一个订单时使用)
	
	private TextView mNeedPayView;
	
	private TextView mPlaceholderView;// 底部占位
	
	private TextView mTotalRent;// 总租金
	private TextView mTotalPledge;// 现金押金总额
	private TextView mExpressFee;// 运费
	
	/**
	 * Each handler is created once per activity and reused by every loadCart or loadDefaultAddress
	 * call, and each holds a reference to this activity.
	 */
	private GsonCallBackHandler<ShoppingCarListBean> cartHandler = new CartListCallBack(this);
	private GsonCallBackHandler<DefaultAddrBean> addrHandler = new DefaultAddrCallBack(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_pay_book_layout);
		this.setupNavigationBar(R.id.pager_top_navigation_header_bar);
		this.setTitle("书单");
		this.addBackBtn(null);
		this.settings = EducateApplication.getSettings(this);
		this.cartDbService = EducateApplication.getCartDBService(this);
		Bundle bundle = getIntent().getExtras();
		// The extras bundle must exist or this line throws. A missing key only gives null, which
		// leaves the borrow-time label blank.
		mBorrowTime = bundle.getString("key_borrow_time");
		this.bitmapLoader = EducateApplication.getBitmapLoader(this);
		
		// bindOrderData writes into the views looked up in initViews, so initViews must run before
		// the cart is requested.
		initViews();
		loadCart();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	/**
	 * Otto subscriber. It fills the bundle PayResultActivity reads under key_pay_money and
	 * key_order_data, opens that screen, then reports RESULT_OK and closes this one.
	 */
	@Subscribe
	public void onEventFinishActivity(FinishActivityEvent event) {
		Bundle bundle = new Bundle();
		bundle.putFloat("key_pay_money", mNeedPayMoney);
		bundle.putParcelable("key_order_data", mShoppingOrder);
		startActivityByKey(IntentAction.ACTION_BOOKLIST_PAY_RESULT, bundle);
		this.setResultForKey(RESULT_OK, null);
		finish();
	}
	
	private void initViews() {
		// 收货地址
		mAddrLayout = (LinearLayout) findViewById(R.id.address_select_layout);
		mAddrHintView = (TextView) findViewById(R.id.address_hint);// 添加地址提示
		RelativeLayout addrSelectView = (RelativeLayout) findViewById(R.id.deliver_address_content_view);// 地址选择
		addrSelectView.setOnClickListener(this);
		
		mReceiverView = (TextView) findViewById(R.id.deliver_user_name);// 收货人姓名
		mMobileView = (TextView) findViewById(R.id.deliver_user_tel);// 手机号
		mAddressDetailView = (TextView) findViewById(R.id.deliver_user_address);// 地址
		
		// 商品列表
		mItemListView = (ScrollListView) findViewById(R.id.pay_book_list_view);// 商品列表
		
		TextView tvBorrowTime = (TextView) findViewById(R.id.borrow_time);
		tvBorrowTime.setText(mBorrowTime);
		
		mItemAdapter = new BooklistAdapter(getActivity(), R.layout.layout_booklist_item_view_item, bitmapLoader);
		// Checkboxes are hidden because this list only shows the books already kept by
		// bindOrderData.
		mItemAdapter.setCheckBoxVisible(false);
		mItemListView.setAdapter(mItemAdapter);
		TextView tvSwapIcon = (TextView) findViewById(R.id.swap_order_icon);
		// IconifyUtils.addIcons replaces the braced icon names on these two views with glyphs from
		// the ICOMOON font.
		tvSwapIcon.setText("{" + IcomoonIcon.ICON_60 + "}");
		TextView tvQuestionIcon = (TextView) findViewById(R.id.question_mark_tip);
		tvQuestionIcon.setText("{" + IcomoonIcon.ICON_HELP + "}");
		IconifyUtils.addIcons(TypefaceManager.IconicTypeface.ICOMOON, tvSwapIcon, tvQuestionIcon);
		
		TextView tvReturnTip = (TextView) findViewById(R.id.return_book_tip);
		tvReturnTip.setOnClickListener(this);
		
		// ---------------------------------底部购物车布局Start------------------------------------------------
		TextView tvSubmit = (TextView) findViewById(R.id.pay_book_confirm_btn);
		tvSubmit.setBackgroundDrawable(AppMaterial.BUTTON_BG_SOLID_CORNER(Color.parseColor("#fc4c24")));
		tvSubmit.setOnClickListener(this);
		
		mNeedPayView = (TextView) findViewById(R.id.cart_need_pay_tip);// 需要支付的金额
		mPlaceholderView = (TextView) findViewById(R.id.placeholder_view);// 底部占位
		mPlaceholderView.setVisibility(View.GONE);
		
		mTotalRent = (TextView) findViewById(R.id.total_rent_tip);// 总租金
		mTotalPledge = (TextView) findViewById(R.id.cart_total_pledge);// 总现金担保额
		mExpressFee = (TextView) findViewById(R.id.cart_total_express_fee);// 运费
		
		RelativeLayout payTypeLayout = (RelativeLayout) findViewById(R.id.pay_pannel_view);
		payTypeLayout.setOnClickListener(this);
		mTvPayTypePicker = (TextView) findViewById(R.id.pay_type_picker);
		
		mPointBalance = (TextView) findViewById(R.id.point_balance_tip);// 积分余额
		mPointDeduction = (TextView) findViewById(R.id.point_deduction_tip);// 积分使用
		mPointPaid = (TextView) findViewById(R.id.point_paid_tip);// 积分支付金额
		mMoneyBalance = (TextView) findViewById(R.id.money_balance_tip);// 余额余额
		mMoneyDeduction = (TextView) findViewById(R.id.money_deduction_tip);// 余额使用
		mCreditBalance = (TextView) findViewById(R.id.credit_balance_tip);// 信用金余额
		mCreditDeduction = (TextView) findViewById(R.id.credit_deduction_tip);// 信用金使用
		
	}
	
	/** 提交订单 **/
	private void submitOrder(View view, boolean needPay) {
		showLoadDialog();
		getFinalHttp().post(EduUrls.BOOKLIST_SAVE_ORDER_URL, new PayResultCallBack(this, needPay));
	}
	
	/** 加载订单详情 **/
	final void loadOrderDetail(String orderCode) {
		showLoadDialog();
		NameValuePair paramsPair = new BasicNameValuePair("order_code", orderCode);
		String url = EduUrls.getUrlAppendPath(EduUrls.ME_BOOKLIST_GET_ORDER_DETAIL_URL, paramsPair);
		getFinalHttp().get(url, new OrderDetailCallBack(this));
	}
	
	/** 换一个订单 **/
	private void swapOrder() {
		if (!TextUtils.isEmpty(mOrderCode)) {
			showLoadDialog();
			AjaxParams params = new AjaxParams();
			params.put("order_code", mOrderCode);
			getFinalHttp().post(EduUrls.BOOKLIST_SWAP_ORDER_URL, params, new NewOrderCallBack(this));
		}
	}
	
	/** 合并至一个订单 **/
	private void combineOrder() {
		List<ShoppinOrderItems> datas = mItemAdapter.getData();
		// Returns before the load dialog when there are no items. This also guarantees that the
		// buffer below ends with a comma for deleteCharAt to remove.
		if (datas == null || datas.isEmpty()) {
			return;
		}
		showLoadDialog();
		StringBuffer volumeIdsBuffer = new StringBuffer();// 卷id
		for (ShoppinOrderItems item : datas) {
			volumeIdsBuffer.append(item.getVolumeId() + ",");
		}
		// For volume ids 7 and 9 the loop builds "7,9," and this trim leaves "7,9".
		volumeIdsBuffer.deleteCharAt(volumeIdsBuffer.length() - 1);// 删除最后一个","
		Log.e("dev", "volumeIds=" + volumeIdsBuffer.toString());
		AjaxParams params = new AjaxParams();
		params.put("volume_id", volumeIdsBuffer.toString());
		getFinalHttp().post(EduUrls.BOOKLIST_COMBINE_ORDER_URL, params, new OrderCodeCallBack(this));
	}
	
	@Override
	public void onOptionSelected(int optionType) {
		// Codes 33, 22 and 44 select merge, my book list and swap; any other code is ignored.
		if (optionType == 33) {// 合并至一个订单
			combineOrder();
		} else if (optionType == 22) {// 我的书单
			startActivityByKey(IntentAction.ACTION_ME_BOOK_LIST);
		} else if (optionType == 44) {// 换一个订单
			swapOrder();
		}
	}
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.deliver_address_content_view://地址选择
			Bundle bundle = new Bundle();
			// Opens the address screen in choosing mode. The chosen address comes back through
			// onResultReceive under the same requestCode.
			bundle.putBoolean("key_is_from_use", true);
			startActivityForResultByKey(IntentAction.ACTION_USER_ADDR, bundle, requestCode);
			break;
		case R.id.return_book_tip:
			Bundle bundle2 = new Bundle();
			bundle2.putString("key_title", "退还规则");
			bundle2.putString("url", settings.URL_CASH_PLEDGE_RETURN_RULE.getValue());
			startActivityByKey(IntentAction.ACTION_WEBVIEW_PAGE, bundle2);
			break;
		case R.id.pay_book_confirm_btn://立即下单
			// Submission stops here whenever isHaveLogined returns false.
			if (!EduCommonUtils.isHaveLogined(this, settings)) {
				return;
			}
			Log.e("dev", "mNeedPayMoney=" + mNeedPayMoney);
			
			// Any positive amount submits with payment. Zero or a negative amount submits without
			// it, and so does the untouched default when the order had no items.
			if (mNeedPayMoney > 0) {// 提交订单，立即支付
				submitOrder(view, true);
			} else {// 提交订单
				submitOrder(view, false);
			}
			break;
		case R.id.pay_pannel_view:// 选择支付方式
			// The three pay options are rebuilt on every tap and passed along with the picker's
			// current text. The choice is handled by CfgWheelConfirmListener.
			CfgWheelConfirmListener listener = new CfgWheelConfirmListener(this);
			
			String payType = mTvPayTypePicker.getText().toString();
			List<CfgCommonType> mData = new ArrayList<CfgCommonType>();
			CfgCommonType balanceCfg = new CfgCommonType();
			balanceCfg.setName("余额支付");
			mData.add(balanceCfg);
			
			CfgCommonType wxCfg = new CfgCommonType();
			wxCfg.setName("微信支付");
			mData.add(wxCfg);
			
			CfgCommonType alipayCfg = new CfgCommonType();
			alipayCfg.setName("支付宝支付");
			mData.add(alipayCfg);
			WheelViewUtil.showSingleWheel(this, view, mData, listener, "选择支付方式", payType);
			break;
		default:
			break;
		}
	}
	
	/** 加载购物车书籍列表 **/
	public void loadCart() {
		showLoadDialog();
		String url = EduUrls.BOOKLIST_SHOPPING_CART_LIST_URL;
		getFinalHttp().get(url, cartHandler);
	}
	
	/**
	 * 获取默认地址
	 */
	private void loadDefaultAddress() {
		showLoadDialog();
		getFinalHttp().get(EduUrls.CART_GET_DEFAULT_ADDR_URL, addrHandler);
	}
	
	/** 绑定订单信息 **/
	void bindOrderData(ShoppingCarListData data) {
		// data.getOrder() must be non-null, because its address and items are read from it
		// directly.
		mShoppingOrder = data.getOrder();
		ShoppingOrderAddress orderAddress = mShoppingOrder.getAddress();
		// With no address on the order, the default address is fetched by a second request.
		// Otherwise the address is shown at once.
		if (orderAddress == null) {
			this.loadDefaultAddress();
		} else {
			mAddrHintView.setVisibility(View.GONE);
			mAddrLayout.setVisibility(View.VISIBLE);
			
			mReceiverView.setText(orderAddress.getAddrReceiver());
			mMobileView.setText(orderAddress.getAddrMobile());
			mAddressDetailView.setText(orderAddress.getDetailInput());// 地址
		}
		List<ShoppinOrderItems> itemList = mShoppingOrder.getItems();
		// Everything below, including totals and mNeedPayMoney, is bound only when the order has
		// items. An empty or null item list leaves these views and the amount unchanged.
		if (itemList != null && !itemList.isEmpty()) {// 购物车商品列表
		
			List<ShoppinOrderItems> mCartData = new ArrayList<ShoppinOrderItems>();
			for (ShoppinOrderItems item : itemList) {
				// Only items whose isChecked equals 1 are kept; 0 or any other value drops the
				// item.
				boolean checked = item.getIsChecked() == 1 ? true : false;
				if (checked) {
					mCartData.add(item);
				}
			}
			mItemAdapter.setData(mCartData);
			// The order (and its result screen) holds only the checked books.
			mShoppingOrder.setItems(mCartData);
			mTotalRent.setText(getString(R.string.default_money_icon_tip, "" + mShoppingOrder.getTotalRent()));// 总租金
			mTotalPledge.setText("+ " + getString(R.string.default_money_icon_tip, mShoppingOrder.getTotalPledge()));// 总现金担保额
			mExpressFee.setText("+ " + getString(R.string.default_money_icon_tip, mShoppingOrder.getExpressFee()));// 运费
			
			UserBalance userBalance = data.getUserBalance();// 用户余额数据
			// Without balance data, the three deduction rows keep their layout text.
			if (userBalance != null) {
				
				float userPoint = userBalance.getUserPointVal();// 积分余额
				float usePointAmount = mShoppingOrder.getUsedPointPaid();// 积分使用
				// The branch is chosen by the user's point balance, not by the order's used
				// points. At 0 or below, the deduction shows a fixed -￥0.00 and the used-points
				// line is hidden.
				if (userPoint > 0) {
					mPointBalance.setText("(总" + userPoint + ")");
					mPointBalance.setTextColor(Color.parseColor("#32c980"));
					// Points are converted at 0.1 yuan each, divided as floats so that 50 points
					// show as "-￥5.0" and 3 as "-￥0.3".
					mPointDeduction.setText("-￥" + usePointAmount / 10f);
					mPointPaid.setText(getString(R.string.point_paid_tip, usePointAmount));// 已使用积分
				} else {
					mPointBalance.setText("(无可用)");
					mPointBalance.setTextColor(Color.parseColor("#666666"));
					mPointDeduction.setText("-￥0.00");
					mPointPaid.setVisibility(View.GONE);
				}
				
				float money = userBalance.getMoneyVal();// 余额余额
				float moneyDeduction = mShoppingOrder.getRentBalancePaid();// 金额使用
				// The balance and credit rows follow the same rule. A positive total shows the
				// order's deduction as a float, so 12.5 becomes "-￥12.5"; otherwise the row shows
				// a fixed "-￥0.00".
				if (money > 0) {
					mMoneyBalance.setText("(总￥" + money + ")");
					mMoneyBalance.setTextColor(Color.parseColor("#32c980"));
					mMoneyDeduction.setText("-￥" + moneyDeduction);
				} else {
					mMoneyBalance.setText("(无可用)");
					mMoneyBalance.setTextColor(Color.parseColor("#666666"));
					mMoneyDeduction.setText("-￥0.00");
				}
				
				float credit = userBalance.getCredit();// 信用金余额
				float creditDeduction = mShoppingOrder.getCashPledgeCreditFreezed();// 信用金使用
				if (credit > 0) {
					mCreditBalance.setText("(总￥" + credit + ")");
					mCreditBalance.setTextColor(Color.parseColor("#32c980"));
					mCreditDeduction.setText("-￥" + creditDeduction);
				} else {
					mCreditBalance.setText("(无可用)");
					mCreditBalance.setTextColor(Color.parseColor("#666666"));
					mCreditDeduction.setText("-￥0.00");
				}
				
			} // end if userBalance
			
			mNeedPayMoney = mShoppingOrder.getNeedPayMoney();// 需要支付的金额
			mNeedPayView.setText(getString(R.string.default_money_icon_tip, "" + mNeedPayMoney));// 需要支付
		} // end if
		
	}
	
	/** 绑定地址到订单和地址界面 **/
	void bindAddress(ShoppingOrderAddress address) {
		String receiverStr = address.getAddrReceiver();
		String mobileStr = address.getAddrMobile();
		String detailStr = address.getDetailInput();
		
		if (!TextUtils.isEmpty(receiverStr) || !TextUtils.isEmpty(mobileStr) || !TextUtils.isEmpty(detailStr)) {
			mAddrHintView.setVisibility(View.GONE);
			mAddrLayout.setVisibility(View.VISIBLE);
			mReceiverView.setText(receiverStr);// 收货人姓名
			mMobileView.setText(mobileStr);// 手机号
			mAddressDetailView.setText(detailStr);// 地址
			// 把更改的地址设为购物车选中地址
			String addrId = address.getAddrId();
			if (!TextUtils.isEmpty(addrId)) {
				selectAddress(addrId);
			}
		}
	}
	
	/** 选中某个地址，并设为购物车选中地址 **/
	private void selectAddress(String addrId) {
		// Sends address_id appended to the set-address URL as a GET, with the response going to
		// RequestOkCallBack.
		NameValuePair paramsPair = new BasicNameValuePair("address_id", addrId);
		String url = EduUrls.getUrlAppendPath(EduUrls.CART_SET_SEL_ADDR_URL, paramsPair);
		getFinalHttp().get(url, new RequestOkCallBack(this));
	}
	
	@Override
	public void onResultReceive(int requestCode, int resultCode, Bundle data) {
		super.onResultReceive(requestCode, resultCode, data);
		if (null == data) {
			return;
		}
		switch (requestCode) {
		case 11:// 获取地址
			ShoppingOrderAddress orderAddress = data.getParcelable("key_is_from_use");
			String receiverName = orderAddress.getAddrReceiver();
			String mobile = orderAddress.getAddrMobile();
			String address = orderAddress.getDetailInput();// 详细地址
			if (!TextUtils.isEmpty(receiverName) || !TextUtils.isEmpty(mobile) || !TextUtils.isEmpty(address)) {
				mAddrHintView.setVisibility(View.GONE);
				mAddrLayout.setVisibility(View.VISIBLE);
				
				mReceiverView.setText(receiverName);// 收货人姓名
				mMobileView.setText(mobile);// 手机号
				mAddressDetailView.setText(address);// 地址
			}
			break;
		}
	}
	
}
