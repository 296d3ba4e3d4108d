/*
 * Shows the user's rental cart. It loads the cart from the server, mirrors each volume ID into the
 * local cart database, renders rows through BooklistAdapter, and shows rent and deposit totals for
 * the checked rows in a checkout bar. In normal mode, row checks mark what will be paid for, and
 * each change posts the full checked ID list back to the server. In edit mode, separate edit
 * checks mark rows to delete. The flags suppressListener, checkSyncPending and transitioning are
 * shared with the listener and callback classes so that code-driven box changes and row callbacks
 * do not feed back into each other. The cart reloads on view creation, pull to refresh, login and
 * finish events, and on resume after the pay screen returns or when the new-items setting is set.
 */
package app.velrario.me.booklist;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.velrario.me.EducateApplication;
import app.velrario.me.R;
import app.velrario.me.base.BadgeViewManager;
import app.velrario.me.base.EducateSettings;
import app.velrario.me.base.GsonCallBackHandler;
import app.velrario.me.base.IntentAction;
import app.velrario.me.booklist.adapter.BooklistAdapter;
import app.velrario.me.booklist.type.ShoppinOrderItems;
import app.velrario.me.booklist.type.ShoppingCarListBean;
import app.velrario.me.booklist.type.ShoppingOrder;
import app.velrario.me.common.IChcekBoxChangeListener;
import app.velrario.me.common.db.BookCartProviderService;
import app.velrario.me.common.event.FinishActivityEvent;
import app.velrario.me.common.event.LoginSuccessEvent;
import app.velrario.me.common.utils.EduCommonUtils;
import app.velrario.me.common.utils.EduUrls;
import app.velrario.me.common.view.ScrollListView;
import app.velrario.me.find.type.DBBookData;

import com.rentalor.appformwork.base.AppMaterial;
import com.rentalor.appformwork.base.BaseTitleSelfFragment;
import com.rentalor.appformwork.core.BitmapLoader;
import com.rentalor.appformwork.fonticon.IcomoonIcon;
import com.rentalor.appformwork.fonticon.IconifyUtils;
import com.rentalor.appformwork.fonticon.TypefaceManager;
import com.rentalor.appformwork.http.AjaxParams;
import com.rentalor.appformwork.type.CfgCommonType;
import com.rentalor.appformwork.utils.ToastUtils;
import com.rentalor.appformwork.utils.WheelViewUtil;
import com.rentalor.appformwork.view.ptr.PtrClassicFrameLayout;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class BooklistFragment extends BaseTitleSelfFragment implements View.OnClickListener, IChcekBoxChangeListener{
	/**
	 * Request code for the pay screen; onResultReceive compares against it to decide whether to
	 * reload on the next resume.
	 */
	private final int							requestCode	 = 55;
	private BitmapLoader						bitmapLoader;
	PtrClassicFrameLayout						refreshLayout;
	private DisplayImageOptions					imageOptions;	
	private ScrollListView						listView;
	private EducateSettings					settings;
	BooklistAdapter								adapter;
	BookCartProviderService					cartService;
	private RelativeLayout						checkoutBar;
	private CheckBox							selectAllBox;
	private TextView							totalPriceView;
	private TextView							pledgeView;
	private RelativeLayout						editBar;
	private CheckBox							editSelectAllBox;
	private LinearLayout						emptyLayout;
	private LinearLayout						cartLayout;
	TextView									rentDaysView;
	List<ShoppinOrderItems>						items;
	/**
	 * Sums of the checked rows as floats; onBoxChanged and refreshTotals both rebuild them from
	 * zero on each call.
	 */
	private float								rentSum;
	private float								pledgeSum;
	/**
	 * While true, SelectAllListener ignores select-all changes, so the fragment can set that box
	 * itself without bulk-updating every row and posting to the server.
	 */
	boolean									suppressListener;
	/**
	 * Set by SelectAllListener before it changes every row and cleared by CheckedUpdateCallBack;
	 * while set, onBoxChanged does nothing, so no separate per-row update is posted during a bulk
	 * change.
	 */
	boolean									checkSyncPending;
	boolean									editMode		= false;
	/**
	 * True from exitEditMode until ResetBusyRunnable runs 300 ms later; onBoxChanged ignores row
	 * callbacks in that window while the adapter switches mode.
	 */
	boolean									transitioning	= false;
	private GsonCallBackHandler<ShoppingCarListBean>	cartCallback	= new CartListCallBack(this);
	/**
	 * Set when the pay screen returns a result, and consumed and cleared by onResume.
	 */
	private boolean							reloadPending	= false;


	/**
	 * Inverse of rentDaysFromText for 7, 14, 21 and 30. Any other count, including 0, falls back
	 * to the month label, so 30 and 45 both show the same text.
	 */
	private String rentDaysText(int days) {
		switch (days) {
		case 7:
			return "一周";
		case 14:
			return "二周";
		case 21:
			return "三周";
		default:
			return "一个月";
		}
	}

	/**
	 * Offers four fixed labels and passes the current label as the preselected one; a confirmed
	 * choice goes through RentDaysWheelListener to modifyRentDays.
	 */
	private void showRentDaysPicker(View anchor) {
		WheelViewUtil.OnCfgWheelListener listener = new RentDaysWheelListener(this);
		String salary = this.rentDaysView.getText().toString();
		List<CfgCommonType> custom = new ArrayList<CfgCommonType>();
		CfgCommonType oneWeek = new CfgCommonType();
		oneWeek.setName("一周");
		custom.add(oneWeek);
		CfgCommonType twoWeeks = new CfgCommonType();
		twoWeeks.setName("二周");
		custom.add(twoWeeks);
		CfgCommonType threeWeeks = new CfgCommonType();
		threeWeeks.setName("三周");
		custom.add(threeWeeks);
		CfgCommonType aMounth = new CfgCommonType();
		aMounth.setName("一个月");
		custom.add(aMounth);
		WheelViewUtil.showSingleWheel(getActivity(), anchor, custom, listener, "选择借书时长", salary);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.shopping_cart_tv_action_delete: {
			deleteSelected();

		}
			break;
		case R.id.shopping_cart_list_buy_tv: {
			EduCommonUtils.gotoFindIndexPage(getActivity());

		}
			break;
		// Paying needs a login and at least one row with isChecked == 1. The rent period is passed
		// on as its label text rather than as a day count.
		case R.id.shopping_cart_ll_pay_settlement: {
			if (EduCommonUtils.isHaveLogined(this, settings)) {
				boolean isHaveData = false;
				for (ShoppinOrderItems order : adapter.getData()) {
					if (order.getIsChecked() == 1) {
						isHaveData = true;
					}
				}
				if (isHaveData) {
					String rentDays = rentDaysView.getText().toString();
					Bundle bundle = new Bundle();
					bundle.putString("key_borrow_time", rentDays);
					// The result comes back through onResultReceive with this request code, which
					// schedules a cart reload for onResume.
					startActivityForResultByKey(IntentAction.ACTION_BOOKLIST_PAY, bundle, requestCode);
				} else {
					ToastUtils.showMsg(getActivity(), "请选择书籍");
				}
			}

		}
			break;
		case R.id.shopping_cart_ll_pay_days_font: {
			showRentDaysPicker(v);

		}
			break;
		}
	}

	void showOrder(ShoppingOrder order) {
		// Clearing this flag stops onResume from reloading again for data that was just shown.
		settings.BOOKLIST_IS_HAVE_NEW.setValue(false);
		// 1、保存一份到数据库中
		List<ShoppinOrderItems> data = order.getItems();
		// An empty or missing item list wipes the local cart database, removes the right title
		// button and shows the empty layout.
		if (data == null || data.isEmpty()) {
			cartService.clearHistorys();
			this.adapter.setData(new ArrayList<ShoppinOrderItems>());
			addRightButtonText("", null);
			emptyLayout.setVisibility(View.VISIBLE);
			cartLayout.setVisibility(View.GONE);
			checkoutBar.setVisibility(View.GONE);
		} else {
			// Each volume ID is written to the local cart database; only volumeId is filled on the
			// record.
			for (ShoppinOrderItems orderitem : data) {
				DBBookData dbdata = new DBBookData();
				dbdata.volumeId = orderitem.getVolumeId();
				cartService.saveValidData(dbdata, orderitem.getVolumeId());
			}
			// 2、更新选择的借书时长
			int rentDays = order.getRentDays();
			this.rentDaysView.setText(rentDaysText(rentDays));
			// 3、更新列表
			addEditButton();
			emptyLayout.setVisibility(View.GONE);
			cartLayout.setVisibility(View.VISIBLE);
			checkoutBar.setVisibility(View.VISIBLE);
			this.adapter.setData(data);
			// The select-all box is set from the rows' checked flags without reaching
			// SelectAllListener, so no server update is sent from here.
			boolean allChecked = true;
			for (ShoppinOrderItems item : data) {
				if (item.getIsChecked() != 1) {
					allChecked = false;
				}
			}
			// Without the suppress flag, setting this box would fire SelectAllListener and
			// overwrite every row's check.
			this.suppressListener = true;
			this.selectAllBox.setChecked(allChecked);
			this.suppressListener = false;
			// Totals are recomputed without posting, because these checks came from the server.
			refreshTotals();
		}
		BadgeViewManager.startCheck();

	}

	/**
	 * Called by the adapter when a row box changes. In edit mode, it only syncs the edit
	 * select-all box from the rows' edit checks. In normal mode, it sums the checked rows, updates
	 * the price texts and the select-all box, and posts the checked IDs. For example, checked rows
	 * with rent "1.5"/pledge "20" and rent "2"/pledge "" give a rent of 3.5, a pledge of 20 and a
	 * total of 23.5, and post "a,b". An empty list leaves isAllChosen true, so the box ends up
	 * checked.
	 */
	@Override
	public void onBoxChanged() {
		if (!transitioning) {
			if (!checkSyncPending) {
				// Raised before either select-all box is set below, so the box's own listener does
				// not react.
				this.suppressListener = true;
				rentSum = 0;
				pledgeSum = 0;
				BigDecimal rentTotal = BigDecimal.ZERO;
				BigDecimal pledgeTotal = BigDecimal.ZERO;
				// 记录被选的项目ID
				StringBuffer buffer = new StringBuffer();
				List<ShoppinOrderItems> data = adapter.getData();
				boolean isAllChosen = true;
				boolean isEdit;
				if (editMode) {
					for (ShoppinOrderItems item : data) {
						isEdit = item.isEditCheck();
						if (!isEdit) {
							isAllChosen = false;
						}
					}
				} else {
					for (ShoppinOrderItems item : data) {
						boolean isChecked = item.getIsChecked() == 1;
						if (!isChecked) {
							isAllChosen = false;
						}
						if (isChecked) {
							buffer.append(item.getVolumeId() + ",");
							String rent = item.getRent();
							String deposit = item.getPledge();
							if (TextUtils.isEmpty(rent)) {
								rent = "0";
							}
							if (TextUtils.isEmpty(deposit)) {
								deposit = "0";
							}
							rentTotal = rentTotal.add(priceOf(rent));
							pledgeTotal = pledgeTotal.add(priceOf(deposit));
						}
					}

				}
				if (editMode) {
					editSelectAllBox.setChecked(isAllChosen);
					this.suppressListener = false;
				} else {
					rentSum = rentTotal.floatValue();
					pledgeSum = pledgeTotal.floatValue();
					totalPriceView.setText(getString(R.string.price_info_of_total_price_no_leading, "" + rentTotal.add(pledgeTotal).floatValue()));
					pledgeView.setText(getString(R.string.price_info_of_cash_pledge_included, "" + pledgeSum));
					selectAllBox.setChecked(isAllChosen);
					this.suppressListener = false;
					String volumeId = "";
					// Drops the trailing comma. With nothing checked, the buffer is empty and ""
					// is posted as the checked list.
					if (buffer.length() > 1) {
						buffer.deleteCharAt(buffer.length() - 1);
						volumeId = buffer.toString();
						buffer.delete(0, buffer.length());
					}
					updateCheckedVolumes(volumeId);
				}
			}

		}
	}

	/**
	 * Turns the label into days and sends it as rent_days on a GET. RentDaysCallBack updates the
	 * label and reloads the cart only when the server answers with 99.
	 */
	void modifyRentDays(String string) {
		int rentDays = rentDaysFromText(string);
		showLoadingDialog();
		String url = EduUrls.BOOKLIST_MODIFY_RENT_DAY_URL;
		url = EduUrls.getUrlAppendPath(url, new BasicNameValuePair("rent_days", "" + rentDays));
		getFinalHttp().get(url, new RentDaysCallBack(this, string));
	}

	private int rentDaysFromText(String text) {
		// Unknown text, including the empty string, yields 7.
		int rentDays = 7;
		if ("一周".equals(text)) {
			rentDays = 7;
		} else if ("二周".equals(text)) {
			rentDays = 14;
		} else if ("三周".equals(text)) {
			rentDays = 21;
		} else if ("一个月".equals(text)) {
			rentDays = 30;
		}
		return rentDays;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.frag_booklist_content, null);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		setupNavigationBar(R.id.navigation_bar);
		setTitle("书单");
		settings = EducateApplication.getSettings(getActivity());
		bitmapLoader = EducateApplication.getBitmapLoader(getActivity());
		cartService = EducateApplication.getCartDBService(getActivity());
		this.imageOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.bookstore_default_cover_icon).cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();
		initViews();
		loadCart();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Sends the whole checked set as a comma-joined string rather than a change, so the server
	 * always receives the full current selection.
	 */
	void updateCheckedVolumes(String volumeIds) {
		AjaxParams params = new AjaxParams();
		params.put("volume_ids_str", volumeIds);
		getFinalHttp().post(EduUrls.BOOKLIST_SHOPPING_ITEM_CHECKED_CHANGE_URL, params, new CheckedUpdateCallBack(this));
	}

	final void exitEditMode() {
		// Set before adapter.setEditMode, so row callbacks caused by the mode switch are not
		// treated as check changes; ResetBusyRunnable clears it after 300 ms.
		transitioning = true;
		editMode = false;
		adapter.setEditMode(editMode);
		// A delete may have emptied the list, in which case the empty layout is shown instead of
		// the cart.
		if (adapter.getData().isEmpty()) {
			addRightButtonText("", null);
			emptyLayout.setVisibility(View.VISIBLE);
			cartLayout.setVisibility(View.GONE);
			checkoutBar.setVisibility(View.GONE);
		} else {
			addEditButton();
			emptyLayout.setVisibility(View.GONE);
			cartLayout.setVisibility(View.VISIBLE);
			checkoutBar.setVisibility(View.VISIBLE);
		}
		editBar.setVisibility(View.GONE);

		new Handler().postDelayed(new ResetBusyRunnable(this), 300);
	}

	/**
	 * Hides the checkout bar for the delete bar and turns the right title button into Done, which
	 * calls exitEditMode.
	 */
	final void enterEditMode() {
		this.editMode = true;
		adapter.setEditMode(editMode);
		checkoutBar.setVisibility(View.GONE);
		editBar.setVisibility(View.VISIBLE);
		addRightButtonText("完成", new DoneClickListener(this));
	}

	private void addEditButton() {
		addRightButtonText("编辑", new EditClickListener(this));

	}

	/**
	 * Parses through float, so values are rounded to float precision and rewritten by
	 * Float.toString; for example, "2" becomes 2.0. Non-numeric text throws NumberFormatException.
	 */
	private BigDecimal priceOf(String text) {
		return new BigDecimal(Float.toString(Float.parseFloat(text)));
	}

	private void initViews() {
		{
			// Gives focus to this layout so that no other view in the page takes it when the page
			// opens.
			LinearLayout ll_focus = (LinearLayout) getView().findViewById(R.id.ll_focus);
			ll_focus.setFocusable(true);
			ll_focus.setFocusableInTouchMode(true);
			ll_focus.requestFocus();
		}
		{
			ScrollView scrollview = (ScrollView) getView().findViewById(R.id.shopping_cart_sl_listview_body);
			refreshLayout = (PtrClassicFrameLayout) getView().findViewById(R.id.cart_common_list_ptf_layout);
			// The handler checks the scroll view, so a pull only starts a refresh when that view
			// is at its top.
			refreshLayout.setPtrHandler(new RefreshHandler(this, scrollview));
			refreshLayout.setPullToRefresh(false);
			refreshLayout.setKeepHeaderWhenRefresh(true);
		}

		this.emptyLayout = (LinearLayout) getView().findViewById(R.id.shopping_cart_ll_empty_body);
		TextView emptyView = (TextView) getView().findViewById(R.id.shopping_cart_list_buy_icon);
		emptyView.setText("{" + IcomoonIcon.ICON_1102 + "}");
		TextView buyBtn = (TextView) getView().findViewById(R.id.shopping_cart_list_buy_tv);
		buyBtn.setBackgroundDrawable(AppMaterial.BUTTON_BG_SOLID_CORNER());
		buyBtn.setOnClickListener(this);

		this.cartLayout = (LinearLayout) getView().findViewById(R.id.shopping_cart_ll_body);
		this.checkoutBar = (RelativeLayout) getView().findViewById(R.id.shopping_cart_rl_money_body);
		initCheckoutBarViews();
		{
			this.editBar = (RelativeLayout) getView().findViewById(R.id.shopping_cart_rl_edit);
			initEditBarViews();
		}
		this.listView = (ScrollListView) getView().findViewById(R.id.shopping_cart_x_listview);
		this.adapter = new BooklistAdapter(getActivity(), R.layout.list_booklist_item, bitmapLoader);
		this.adapter.setCheckBoxChangeListener(this);
		this.listView.setAdapter(adapter);
		this.listView.setOnItemClickListener(new ItemClickListener(this));
		this.listView.setOnItemLongClickListener(new ItemLongClickListener(this));
		{
			RelativeLayout rentDateBtn = (RelativeLayout) getView().findViewById(R.id.shopping_cart_ll_pay_days_font);
			rentDateBtn.setOnClickListener(this);
			rentDaysView = (TextView) getView().findViewById(R.id.shopping_cart_tv_pay_days_font_dynamic);
		}
		IconifyUtils.addIcons(TypefaceManager.IconicTypeface.ICOMOON, emptyView);
		// 开始也显示空的
		emptyLayout.setVisibility(View.VISIBLE);
		cartLayout.setVisibility(View.GONE);
		checkoutBar.setVisibility(View.GONE);
	}

	/**
	 * The page value is only passed through to DeleteResponseCallback; deleteSelected passes -1.
	 */
	final void deleteVolumes(String volumeIds, int page) {
		showLoadingDialog();
		AjaxParams params = new AjaxParams();
		params.put("volume_ids", volumeIds);
		getFinalHttp().post(EduUrls.BOOK_CART_DEL_VOLUMES_URL, params, new DeleteResponseCallback(this, volumeIds, page));

	}

	/**
	 * Uses the same sums as onBoxChanged but posts nothing and leaves the select-all box alone; a
	 * non-empty list shows the cart, and an empty one shows the empty layout.
	 */
	final void refreshTotals() {
		if (adapter.getData().isEmpty()) {
			emptyLayout.setVisibility(View.VISIBLE);
			cartLayout.setVisibility(View.GONE);
			checkoutBar.setVisibility(View.GONE);
		} else {
			emptyLayout.setVisibility(View.GONE);
			cartLayout.setVisibility(View.VISIBLE);
			checkoutBar.setVisibility(View.VISIBLE);
			rentSum = 0;
			pledgeSum = 0;
			BigDecimal rentTotal = BigDecimal.ZERO;
			BigDecimal pledgeTotal = BigDecimal.ZERO;
			for (ShoppinOrderItems dbbook : adapter.getData()) {
				if (dbbook.getIsChecked() == 1) {
					String rent = dbbook.getRent();
					String deposit = dbbook.getPledge();
					if (TextUtils.isEmpty(rent)) {
						rent = "0";
					}
					if (TextUtils.isEmpty(deposit)) {
						deposit = "0";
					}

					rentTotal = rentTotal.add(priceOf(rent));
					pledgeTotal = pledgeTotal.add(priceOf(deposit));
				}

			}
			rentSum = rentTotal.floatValue();
			pledgeSum = pledgeTotal.floatValue();
			totalPriceView.setText(getString(R.string.price_info_of_total_price_no_leading, "" + rentTotal.add(pledgeTotal).floatValue()));
			pledgeView.setText(getString(R.string.price_info_of_cash_pledge_included, "" + pledgeSum));
		}

		BadgeViewManager.startCheck();
	}

	private void initEditBarViews() {
		this.editSelectAllBox = (CheckBox) getView().findViewById(R.id.shopping_cart_cb_action_all);
		Drawable choose = AppMaterial.getStateGrayDrawable(IcomoonIcon.ICON_2, IcomoonIcon.ICON_1, 20, 20);
		editSelectAllBox.setCompoundDrawables(choose, null, null, null);
		// The edit select-all box starts unchecked, while the checkout one starts checked.
		editSelectAllBox.setChecked(false);
		editSelectAllBox.setOnCheckedChangeListener(new EditSelectAllListener(this));
		TextView deleteBtn = (TextView) getView().findViewById(R.id.shopping_cart_tv_action_delete);
		deleteBtn.setBackgroundDrawable(AppMaterial.BUTTON_BG_SOLID_STROKE(Color.parseColor("#fc4c24")));
		deleteBtn.setOnClickListener(this);
	}

	private void initCheckoutBarViews() {
		this.selectAllBox = (CheckBox) getView().findViewById(R.id.shopping_cart_cb_money_all);
		Drawable choose = AppMaterial.getStateGrayDrawable(IcomoonIcon.ICON_2, IcomoonIcon.ICON_1, 20, 20);
		selectAllBox.setCompoundDrawables(choose, null, null, null);
		selectAllBox.setChecked(true);
		selectAllBox.setOnCheckedChangeListener(new SelectAllListener(this));
		this.totalPriceView = (TextView) getView().findViewById(R.id.shopping_cart_tv_money_total);
		this.pledgeView = (TextView) getView().findViewById(R.id.shopping_cart_tv_money_cash_pledge);
		TextView payBtn = (TextView) getView().findViewById(R.id.shopping_cart_ll_pay_settlement);
		payBtn.setBackgroundDrawable(AppMaterial.BUTTON_BG_SOLID_CORNER(Color.parseColor("#fc4c24")));
		payBtn.setOnClickListener(this);
	}

	/**
	 * Loops over a copy because rows are removed from the getData list inside the loop; removing
	 * from the list being iterated would throw ConcurrentModificationException. The rows leave
	 * that list before the server call is made.
	 */
	private void deleteSelected() {
		items = adapter.getData();
		List<ShoppinOrderItems> new_list = new ArrayList<ShoppinOrderItems>();
		new_list.addAll(items);
		List<ShoppinOrderItems> newOrderItems = new_list;
		StringBuffer buffer = new StringBuffer();
		for (ShoppinOrderItems item : newOrderItems) {
			// 收集好所有的删除的ID，一次性删除
			boolean isEdit = item.isEditCheck();
			if (isEdit) {
				// 一样清除掉数据
				items.remove(item);
				buffer.append(item.getVolumeId() + ",");
			}
		}
		// nothing selected, nothing to delete
		if (buffer.length() == 0) {
			return;
		}
		buffer.deleteCharAt(buffer.length() - 1);
		// All marked IDs go out in one comma-joined request, for example "a,c".
		deleteVolumes(buffer.toString(), -1);

	}

	/**
	 * Reloads on these bus events so the cart reflects an order or a login made elsewhere.
	 */
	@com.squareup.otto.Subscribe
	public void onEventFinishActivity(FinishActivityEvent event) {
		loadCart();
	}

	@com.squareup.otto.Subscribe
	public void onEventLoginSuccess(LoginSuccessEvent event) {
		loadCart();
	}

	public void loadCart() {
		String url = EduUrls.BOOKLIST_SHOPPING_CART_LIST_URL;
		getFinalHttp().get(url, cartCallback);
	}

	@Override
	public void onResultReceive(int requestCode, int resultCode, Bundle data) {
		super.onResultReceive(requestCode, resultCode, data);
		// Only the pay screen's return marks a reload; the reload itself waits for onResume.
		if (this.requestCode == requestCode) {
			reloadPending = true;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// The new-items flag is checked first. In that branch reloadPending is not cleared, so a
		// later resume may reload once more.
		if (settings.BOOKLIST_IS_HAVE_NEW.getValue()) {
			loadCart();
		} else if (reloadPending) {
			loadCart();
			reloadPending = false;
		}
	}
}
