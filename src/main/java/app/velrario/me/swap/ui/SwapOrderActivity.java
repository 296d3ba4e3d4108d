/*
 * Shows the swap order page: the books passed in the intent, their total coupon points, a delivery
 * address and a submit button. onCreate reads the from-detail flag and the book list from the
 * intent extras and builds the views. It shows the total when the list has books, then requests
 * the default address. The address views are filled by fillAddress or by the result of the address
 * picker opened with request code 22. Submission posts each book as indexed form fields, together
 * with the address text currently on screen.
 */
package app.velrario.me.swap.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.velrario.me.EducateApplication;
import app.velrario.me.R;
import app.velrario.me.base.GsonCallBackHandler;
import app.velrario.me.base.IntentAction;
import app.velrario.me.booklist.type.ShoppingOrderAddress;
import app.velrario.me.common.type.DefaultAddrBean;
import app.velrario.me.common.utils.EduUrls;
import app.velrario.me.common.view.ScrollListView;
import app.velrario.me.find.type.DBBookData;
import app.velrario.me.swap.adapter.SwapBookAdapter;

import com.rentalor.appformwork.base.AppMaterial;
import com.rentalor.appformwork.base.BaseTitleActvity;
import com.rentalor.appformwork.core.BitmapLoader;
import com.rentalor.appformwork.fonticon.IcomoonIcon;
import com.rentalor.appformwork.fonticon.IconifyUtils;
import com.rentalor.appformwork.fonticon.TypefaceManager;
import com.rentalor.appformwork.http.AjaxParams;

import java.util.ArrayList;

/**
 * 换书单页面
 */
public class SwapOrderActivity extends BaseTitleActvity implements View.OnClickListener{

	private ScrollListView bookListView;
	private SwapBookAdapter swapBookAdapter;
	private TextView totalCouponText;
	private TextView addressHintText;	//选择地址提示
	private LinearLayout addressLayout;
	private TextView receiverText;
	private TextView mobileText;
	private TextView detailAddressText;
	/**
	 * Field initializers run before onCreate, so this callback already exists when
	 * loadDefaultAddress sends its request.
	 */
	private GsonCallBackHandler<DefaultAddrBean> addressCallback = new DefaultAddrCallBack(this);
	/**
	 * Read from the key_swap_order_list extra. It may be null, and submitSwapOrder then sends no
	 * items.
	 */
	private ArrayList<DBBookData> swapOrderBooks;
	private BitmapLoader bitmapLoader;
	/**
	 * Read from key_is_from_detail. It chooses both the page title and the submit button label.
	 */
	private boolean fromDetail;
	
	private void loadDefaultAddress(){
		showLoadDialog();
		getFinalHttp().get(EduUrls.CART_GET_DEFAULT_ADDR_URL, addressCallback);
	}
	
	final void fillAddress(ShoppingOrderAddress address){
		String receiver = address.getAddrReceiver();
		String mobile = address.getAddrMobile();
		String detailAddress = address.getDetailInput();
		// The address block replaces the hint only if at least one of receiver, mobile or detail
		// is non-empty. If all three are empty, the hint stays and the views keep their earlier
		// text.
		if(!TextUtils.isEmpty(receiver) || !TextUtils.isEmpty(mobile) || !TextUtils.isEmpty(detailAddress)){
			addressHintText.setVisibility(View.GONE);
			addressLayout.setVisibility(View.VISIBLE);
			receiverText.setText(receiver);
			mobileText.setText(mobile);
			detailAddressText.setText(detailAddress);
		}
	}
	
	//显示书单总点数
	private void showTotalCoupon(){
		// Also loads the list into the adapter. Each coupon must be an integer string, because
		// parseInt throws otherwise. Coupons "5" and "8" give 13, which is shown through the
		// add_swap_book_total_coupon format.
		swapBookAdapter.setData(swapOrderBooks);
		int totalCoupon = 0;
		for(DBBookData data: swapOrderBooks){
			totalCoupon += Integer.valueOf(Integer.parseInt(data.coupon));
		}
		totalCouponText.setText(getString(R.string.add_swap_book_total_coupon, totalCoupon));
	}
	
	private void initViews(){
		addressLayout = (LinearLayout)findViewById(R.id.swap_order_address_layout);
		addressHintText = (TextView)findViewById(R.id.add_order_address_hint_text);
		RelativeLayout addressBtn = (RelativeLayout)findViewById(R.id.add_order_select_address_btn);
		addressBtn.setOnClickListener(this);
		receiverText = (TextView)findViewById(R.id.receiver_text);
		mobileText = (TextView)findViewById(R.id.mobile_text);
		detailAddressText = (TextView)findViewById(R.id.detail_address_text);
		bookListView = (ScrollListView)findViewById(R.id.swap_booklist_listview);
		swapBookAdapter = new SwapBookAdapter(this, R.layout.layout_swap_cart_book_item, bitmapLoader);
		swapBookAdapter.setCheckable(false);
		bookListView.setAdapter(swapBookAdapter);
		totalCouponText = (TextView)findViewById(R.id.swap_booklist_total_coupon);
		TextView arrowView = (TextView)findViewById(R.id.select_order_address_text);
		arrowView.setText("{" + IcomoonIcon.ICON_60 + "}");
		IconifyUtils.addIcons(TypefaceManager.IconicTypeface.ICOMOON, arrowView);
		TextView submitBtn = (TextView)findViewById(R.id.submit_swap_order_text);
		// The label depends on fromDetail, so onCreate must set that flag before calling
		// initViews.
		if(fromDetail){
			submitBtn.setText("提交共享");
		} else {
			submitBtn.setText("确定下单");
		}
		submitBtn.setBackgroundDrawable(AppMaterial.BUTTON_BG_SOLID_CORNER());
		submitBtn.setOnClickListener(this);
	}
	
	private void submitSwapOrder(){
		showLoadDialog();
		String addBooksUrl = EduUrls.ADD_SWAP_BOOKLIST_URL;
		AjaxParams params = new AjaxParams();
		// The null check in the loop condition makes a missing list send no items. With two books
		// the keys run items[0][...] then items[1][...], and isbn is always sent empty.
		for(int j = 0; swapOrderBooks != null && j < swapOrderBooks.size(); j ++){
			DBBookData data = swapOrderBooks.get(j);
			params.put("items[" + j + "][isbn]", "");
			params.put("items[" + j + "][level]", data.level);
			params.put("items[" + j + "][name]", data.bookName);
			params.put("items[" + j + "][pic_url]", data.picUrl);
			params.put("items[" + j + "][price]", data.price);
			params.put("items[" + j + "][publish_date]", data.pubDate);
		}
		// These values are read back from the text views, so they carry whatever fillAddress or
		// the picker result last displayed.
		params.put("contacts", receiverText.getText().toString());
		params.put("detail_address", detailAddressText.getText().toString());
		params.put("mobile", mobileText.getText().toString());
		// 地区信息为固定值
		params.put("area_id", "4");
		params.put("city_id", "3");
		params.put("postcode", "425800");
		params.put("province_id", "2");
		params.put("country_id", "1");
		getFinalHttp().post(addBooksUrl, params, new SwapOrderSubmitCallBack(this));
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.add_order_select_address_btn:
			Bundle bundle = new Bundle();
			// The picker gets key_is_from_use set and returns the chosen address under that same
			// key. Code 22 must match the case in onResultReceive.
			bundle.putBoolean("key_is_from_use", true);
			startActivityForResultByKey(
					IntentAction.ACTION_USER_ADDR, bundle, 22);
			break;
		case R.id.submit_swap_order_text:
			submitSwapOrder();
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.layout_swap_add_order_page);
		setupNavigationBar(R.id.navigation_bar);
		// The launching intent must carry extras. A missing flag reads as false, which gives the
		// 换书单 title and the 确定下单 label.
		fromDetail = getIntent().getExtras().getBoolean("key_is_from_detail");
		if(fromDetail){
			setTitle("共享书籍");
		} else {
			setTitle("换书单");
		}
		addBackBtn(null);
		// Assigned before initViews because the adapter built there takes this loader.
		bitmapLoader = EducateApplication.getBitmapLoader(this);
		swapOrderBooks = getIntent().getExtras().getParcelableArrayList("key_swap_order_list");
		initViews();
		// With a null or empty list, the total text is never set and the adapter receives no data.
		if(swapOrderBooks != null && !swapOrderBooks.isEmpty()){
			showTotalCoupon();
		}
		loadDefaultAddress();
	}
	
	@Override
	public void onResultReceive(int requestCode, int resultCode, Bundle data) {
		super.onResultReceive(requestCode, resultCode, data);
		// A picker closed without data leaves the current address untouched.
		if (data == null) {
			return;
		}
		switch (requestCode) {
		case 22:
			// Uses the same rule as fillAddress: the address block is shown only if receiver,
			// mobile or detail is non-empty.
			ShoppingOrderAddress addr = data.getParcelable("key_is_from_use");
			String receiver = addr.getAddrReceiver();
			String mobile = addr.getAddrMobile();
			String detailAddress = addr.getDetailInput();
			if(!TextUtils.isEmpty(receiver) || !TextUtils.isEmpty(mobile) || !TextUtils.isEmpty(detailAddress)){
				addressHintText.setVisibility(View.GONE);
				addressLayout.setVisibility(View.VISIBLE);
				receiverText.setText(receiver);
				mobileText.setText(mobile);
				detailAddressText.setText(detailAddress);
			}
			break;
		default:
			break;
		}
	}
	
}
