/*
 * Shows the user's book orders in a pull-to-refresh XListView, filtered by a status picked from
 * the title arrow menu, and loads them page by page from USER_BOOK_ORDER_LIST_URL. pageNo and
 * statusId are shared state that every request reads. Changing the filter, refreshing and a
 * successful cancel all reset pageNo to 1. applyCartData takes each response's data: it replaces
 * the rows on page 1, appends on later pages, and advances pageNo while the server reports more.
 * onCreate builds statusList and the list view before the first request, because filterByMeType
 * searches statusList.
 */
package app.velrario.me.me.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;

import app.velrario.me.EducateApplication;
import app.velrario.me.R;
import app.velrario.me.base.EducateSettings;
import app.velrario.me.base.GsonCallBackHandler;
import app.velrario.me.booklist.type.ShoppinOrderItems;
import app.velrario.me.common.db.BookCartProviderService;
import app.velrario.me.common.event.FinishActivityEvent;
import app.velrario.me.common.utils.EduCommonUtils;
import app.velrario.me.common.utils.EduUrls;
import app.velrario.me.common.view.MyPopwindow;
import app.velrario.me.common.view.MyPopwindow.MyPopwindowListener;
import app.velrario.me.find.CartActionListener;
import app.velrario.me.find.type.DBBookData;
import app.velrario.me.me.OnRefreshListener;
import app.velrario.me.me.adapter.OnCancelSucceededListener;
import app.velrario.me.me.adapter.OrderAdapter;
import app.velrario.me.me.type.MeBooklistEnumList;
import app.velrario.me.me.type.UserBookCartList;
import app.velrario.me.me.type.UserBookCartListBean;
import app.velrario.me.me.type.UserBookCartListData;

import com.rentalor.appformwork.base.BaseTitleActvity;
import com.rentalor.appformwork.core.BitmapLoader;
import com.rentalor.appformwork.view.NavigationBar;
import com.rentalor.appformwork.view.XListView;
import com.rentalor.appformwork.view.XListView.IXListViewListener;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 *	我的书単
 */
public class MeBookListActivity extends BaseTitleActvity 
	implements MyPopwindowListener, CartActionListener, OnCancelSucceededListener, OnRefreshListener, IXListViewListener {

	OrderAdapter cartAdapter;
	XListView bookList;
	View titleArrowView;
	MyPopwindow popWindow;
	NavigationBar navigationBar;
	/**
	 * Next page to request. It starts at 1, is reset to 1 before any fresh load, and is
	 * incremented in applyCartData after each page that reports more.
	 */
	private int pageNo = 1;
	private int pageSize = 20;
	List<MeBooklistEnumList> statusList = new ArrayList<MeBooklistEnumList>();
	/**
	 * Status filter sent as the type query parameter; it holds the chosen status id as a string.
	 */
	private String statusId = "";//状态id
	/**
	 * Status name passed in under key_me_type; when present, it picks the initial filter.
	 */
	private String meType;
	boolean loading = false;
	private EducateSettings settings;
	private BitmapLoader bitmapLoader;
	private BookCartProviderService cartService;
	/**
	 * One handler shared by every list request, created with this activity when the field is
	 * initialized.
	 */
	private GsonCallBackHandler<UserBookCartListBean> bookListCallback = new BookListResultHandler(this);

	/**
	 * pageNo is checked before it is advanced below, so page 1 replaces the adapter contents and
	 * later pages append; a null or empty list leaves the adapter untouched. Example: pageNo 1
	 * with hasMore 1 sets the data, then pageNo becomes 2 and pull-to-load is enabled, so the next
	 * onLoadMore asks for page 2.
	 */
	final void applyCartData(UserBookCartListData data) {
		List<UserBookCartList> list = data.getList();
		if(list != null && !list.isEmpty()) {
			if(pageNo == 1) {
				cartAdapter.setData(list);
			} else {
				cartAdapter.addAll(list);
			}
		}
		// A hasMore of 0 ends paging by disabling pull-to-load; any other value keeps it on.
		if(data.getHasMore() == 0) {
			bookList.setPullLoadEnable(false);
		} else {
			pageNo++;
			bookList.setPullLoadEnable(true);
		}
	}

	private void setupArrowTitle(String finalTitle) {
		String defaultTitle = "";
		// Each call builds a new menu listener carrying the title to show, and titleArrowView is
		// replaced by the returned view.
		OnClickListener listener = new MeBookListMenuClickListener(this, finalTitle);
		titleArrowView = setTitleWithArrow(defaultTitle, finalTitle, listener);
	}

	/**
	 * The statusId parameter shadows the field; every caller passes the field's value.
	 */
	private void requestBookList(boolean isRefresh, String statusId) {
		hideLoadingView();
		// isRefresh is true for the list's own pull gestures, which skip the load dialog; every
		// other caller gets the dialog.
		if(!isRefresh)
			showLoadDialog();
		// The query carries the current pageNo, a page size of 20, force_refresh 1 and the status
		// id as type.
		NameValuePair pageNoPair = new BasicNameValuePair("page_no", "" + pageNo);
		NameValuePair pageSizePair = new BasicNameValuePair("page_size", "" + pageSize);
		NameValuePair pageRefreshPair = new BasicNameValuePair("force_refresh", "1");
		NameValuePair typePair = new BasicNameValuePair("type", statusId);
		String bookListUrl = EduUrls.getUrlAppendPath(EduUrls.USER_BOOK_ORDER_LIST_URL, pageNoPair, pageSizePair, pageRefreshPair, typePair);
		getFinalHttp().get(bookListUrl, bookListCallback);
	}

	/** 
	 * 按传入的类型选择状态并加载数据
	 */
	private void filterByMeType() {
		// Loads each status whose name equals meType, using that status's id and title; if nothing
		// matches, no request is sent from here. meType must be non-null at this point.
		if(!statusList.isEmpty()) {
			for(MeBooklistEnumList status : statusList) {
				if(meType.equals(status.getStatusName())) {
					statusId = "" + status.getStatusId();
					setupArrowTitle(status.getStatusName());
					requestBookList(false, statusId);
				}
			}
		}
	}

	/**
	 * Fills statusList with six entries whose ids run from 1 to 6; the chosen id is sent as the
	 * type parameter.
	 */
	private void initStatusList() {
		MeBooklistEnumList status1 = new MeBooklistEnumList();
		status1.setStatusId(1);
		status1.setStatusName("");
		statusList.add(status1);
		
		MeBooklistEnumList status2 = new MeBooklistEnumList();
		status2.setStatusId(2);
		status2.setStatusName("");
		statusList.add(status2);
		
		MeBooklistEnumList status3 = new MeBooklistEnumList();
		status3.setStatusId(3);
		status3.setStatusName("");
		statusList.add(status3);
		
		MeBooklistEnumList status4 = new MeBooklistEnumList();
		status4.setStatusId(4);
		status4.setStatusName("");
		statusList.add(status4);
		
		MeBooklistEnumList status5 = new MeBooklistEnumList();
		status5.setStatusId(5);
		status5.setStatusName("");
		statusList.add(status5);
		
		MeBooklistEnumList status6 = new MeBooklistEnumList();
		status6.setStatusId(6);
		status6.setStatusName("");
		statusList.add(status6);
	}
	
	private void initListView() {
		bookList = (XListView) this.findViewById(R.id.lv_me_booklist);
		bookList.setPullLoadEnable(false);
		bookList.setPullRefreshEnable(true);
		bookList.setXListViewListener(this);
		
		// The adapter reports cart additions, successful cancels and refresh requests back to this
		// activity.
		cartAdapter = new OrderAdapter(this, R.layout.unit_me_booklist, bitmapLoader);
		cartAdapter.setCartHandler(this);
		cartAdapter.setCallback(this);
		cartAdapter.setRefreshListener(this);
		bookList.setAdapter(cartAdapter);
		bookList.setOnItemClickListener(new MeBookListItemClickListener(this));
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_me_booklist);
		this.setupNavigationBar(R.id.navigation_bar);
		setupEmptyLoadingView(R.id.empty_loading_view);
		hideLoadingView();
		this.addBackBtn(null);
		
		// The status list is built before the first load because filterByMeType searches it.
		initStatusList();
		navigationBar = (NavigationBar) findViewById(R.id.navigation_bar);
		settings = EducateApplication.getSettings(this);
		bitmapLoader = EducateApplication.getBitmapLoader(this);
		cartService = EducateApplication.getCartDBService(this);
		initListView();
		
		// The launching intent is expected to carry extras; key_me_type decides between the
		// default load and a named status.
		Bundle extras = getIntent().getExtras(); 
		meType = extras.getString("key_me_type");
		if(TextUtils.isEmpty(meType)) {
			setupArrowTitle("");//获取全部书単数据
			requestBookList(false, statusId);
		} else {
			filterByMeType();
		}
	}
	
	/**
	 * Dismisses the popup only while it is showing, then drops the reference so that later calls
	 * do nothing.
	 */
	private void dismissPopWindow() {
		if(popWindow != null && popWindow.isShowing()) {
			popWindow.dismissPop();
			popWindow = null;
		}
	}

	@Override
	public void onPopDissmis() {
		dismissPopWindow();
	}

	@Override
	public void onPopItemClickListener(MeBooklistEnumList status) {
		dismissPopWindow();
		
		// A new filter restarts at page 1 so its first page replaces the old rows.
		pageNo = 1;
		statusId = "" + status.getStatusId();
		setupArrowTitle(status.getStatusName());
		requestBookList(false, statusId);
	}

	@Override
	public void onCancelSucceeded() {
		// After an order is cancelled, the list reloads from page 1 under the same filter.
		pageNo = 1;
		requestBookList(false, statusId);
	}

	@Override
	public void onRefresh() {
		// Pull-to-refresh restarts at page 1 without the load dialog.
		pageNo = 1;
		requestBookList(true, statusId);
	}

	@Override
	public void onLoadMore() {
		// Keeps pageNo, which applyCartData already moved past the last loaded page.
		requestBookList(true, statusId);
	}

	@Override
	public void onRefresh2(int requestCode) {
		// Only request code 10 triggers a reload from page 1; other codes are ignored.
		if(10 == requestCode) {//重新刷新
			pageNo = 1;
            requestBookList(false, statusId);
		}
	}

	@Subscribe
	public void onEventFinishActivity(FinishActivityEvent event) {
		this.finish();
	}

	@Override
	public void onDialogChoice(int whichOne) {
		// Only choice 10 does anything: it opens the booklist index page through EduCommonUtils.
		if(10 == whichOne) {//找书
			EduCommonUtils.gotoBooklistIndexPage(this);
		}
	}

	@Override
	public void onCartAdded(int index) {
		// For the order at this adapter position, sets BOOKLIST_IS_HAVE_NEW and saves one
		// DBBookData per item, keyed by its volume id. A null order or an order without items
		// changes nothing.
		UserBookCartList cart = (UserBookCartList) cartAdapter.getItem(index);
		if(cart != null) {
			List<ShoppinOrderItems> items = cart.getItems();
			if(items != null && (!items.isEmpty())) {//保存到本地数据库
				settings.BOOKLIST_IS_HAVE_NEW.setValue(true);

				for(ShoppinOrderItems item : items) {
					DBBookData dbBook = new DBBookData();
					dbBook.volumeId = item.getVolumeId();
					cartService.saveValidData(dbBook, item.getVolumeId());
				}
			}
		}
	}
}
