/*
 * Lists the user's share records page by page, filtered by a status chosen from a title popup.
 * onCreate builds the five filter options, titles the screen with the all option, sets up the list
 * and loads the first page. Each response reaches handleListData, which replaces rows for page 1
 * and appends them otherwise, and advances page only while the server reports more. Choosing a
 * filter resets page and progress, retitles the screen and reloads; cancelOrder posts an order id
 * to the cancel URL with its own callback.
 */
package app.velrario.me.swap.ui;

import android.os.Bundle;
import android.view.View;

import app.velrario.me.EducateApplication;
import app.velrario.me.R;
import app.velrario.me.base.GsonCallBackHandler;
import app.velrario.me.common.utils.EduUrls;
import app.velrario.me.common.view.MyPopwindow;
import app.velrario.me.common.view.MyPopwindow.MyPopwindowListener;
import app.velrario.me.me.type.MeBooklistEnumList;
import app.velrario.me.swap.type.ShareRecordItem;
import app.velrario.me.swap.type.ShareRecordListBean;
import app.velrario.me.swap.type.ShareRecordListData;

import com.rentalor.appformwork.adapter.CommonAdapter;
import com.rentalor.appformwork.base.BaseTitleActvity;
import com.rentalor.appformwork.core.BitmapLoader;
import com.rentalor.appformwork.http.AjaxParams;
import com.rentalor.appformwork.view.NavigationBar;
import com.rentalor.appformwork.view.XListView;
import com.rentalor.appformwork.view.XListView.IXListViewListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class SwapBookRecordActivity extends BaseTitleActvity implements
		MyPopwindowListener, IXListViewListener {
    
	XListView listView;
	CommonAdapter<ShareRecordItem> adapter;
	/**
	 * Five options; id -1 stands for no filter and becomes an empty progress value.
	 */
	List<MeBooklistEnumList> statusOptions = new ArrayList<MeBooklistEnumList>();
	View titleArrowView;
	boolean filterPending = false;
	MyPopwindow filterPopup;
	BitmapLoader bitmapLoader;
	NavigationBar navigationBar;
	/**
	 * Next page to request; starts at 1 and is advanced only by handleListData.
	 */
	private int page = 1;
	/**
	 * Empty means no status filter is sent.
	 */
	private String progress= "";

	private GsonCallBackHandler<ShareRecordListBean> listCallback = new ShareRecordListCallBack(this);

	private void initStatusOptions() {
		MeBooklistEnumList itemType = new MeBooklistEnumList();
		itemType.setStatusId(-1);
		itemType.setStatusName("全部");
		statusOptions.add(itemType);

		itemType = new MeBooklistEnumList();
		itemType.setStatusId(0);
		itemType.setStatusName("待收书");
		statusOptions.add(itemType);

		itemType = new MeBooklistEnumList();
		itemType.setStatusId(10);
		itemType.setStatusName("待确认");
		statusOptions.add(itemType);

		itemType = new MeBooklistEnumList();
		itemType.setStatusId(99);
		itemType.setStatusName("已完成");
		statusOptions.add(itemType);

		itemType = new MeBooklistEnumList();
		itemType.setStatusId(-10);
		itemType.setStatusName("已取消");
		statusOptions.add(itemType);
	}

	/**
	 * Page 1 replaces the rows and later pages append; a null or empty list leaves the current
	 * rows in place.
	 */
	void handleListData(ShareRecordListData data) {
		List<ShareRecordItem> items = data.getList();

		if (items != null && !items.isEmpty()) {
			if (page == 1) {
				adapter.setData(items);
			} else {
				adapter.addAll(items);
			}
		}

		// A hasMore of 0 stops pull-to-load; any other value advances page so the next onLoadMore
		// fetches the following page.
		if (data.getHasMore() == 0) {
			listView.setPullLoadEnable(false);
		} else {
			page++;
			listView.setPullLoadEnable(true);
		}
	}

	/**
	 * The popup click listener is built with the shown title as well as this activity.
	 */
	private void setupTitle(String title) {
		titleArrowView = super.setTitleWithArrow("分享记录", title,
				new SwapBookRecordPopClickListener(this, title));
	}

	private void loadRecords(boolean loadMore) {
    	
    	hideLoadingView();
    	
		if (!loadMore) {
			showLoadDialog();
		}
		// For example page 2 with filter "10" adds page=2 and progress=10 to the list URL.
		BasicNameValuePair pageNameValue = new BasicNameValuePair("page","" + page);
		BasicNameValuePair progressNameValue = new BasicNameValuePair("progress", progress);
		String url = EduUrls.getUrlAppendPath(EduUrls.SHARE_RECORD_LIST_URL,
				pageNameValue, progressNameValue);
		getFinalHttp().get(url, listCallback);
	}

	private void initListView() {
		listView = (XListView) findViewById(R.id.list_view);
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(true);
		listView.setXListViewListener(this);

		adapter = new ShareRecordAdapter(this, getActivity(), R.layout.list_item_record_list);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new RecordItemClickListener(this));

	}

	final void cancelOrder(String exchangeId){
		
		showLoadDialog();
		AjaxParams params = new AjaxParams();
		params.put("exchange_id", exchangeId);
		getFinalHttp().post(EduUrls.SWAP_CANCEL_ORDER_URL, params, new SwapBookRecordCallBack(this)) ;
	}
	
	/**
	 * Dismisses only a popup that is showing and then drops the reference.
	 */
	private void dismissFilterPopup() {
		if (filterPopup != null
				&& filterPopup.isShowing()) {
			filterPopup.dismissPop();
			filterPopup = null;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_record_list);
		setupNavigationBar(R.id.navigation_bar);
		setupEmptyLoadingView(R.id.empty_loading_layout);
		hideLoadingView();
		addBackBtn(null);

		
		navigationBar = (NavigationBar) findViewById(R.id.navigation_bar);
		bitmapLoader = EducateApplication.getBitmapLoader(this);
		initStatusOptions();
		setupTitle("全部");
		initListView();
		loadRecords(false);
	}

	@Override
	public void onRefresh() {
		// Resetting page to 1 makes handleListData replace the rows rather than append them.
		page = 1;
		loadRecords(true);
	}

	@Override
	public void onLoadMore() {
		loadRecords(true);
	}

	@Override
	public void onPopItemClickListener(MeBooklistEnumList itemType) {
		dismissFilterPopup();
		page = 1;
		// The -1 option clears the filter; any other id is sent as text, so 99 becomes "99".
		if(itemType.getStatusId() == -1){
			progress = "";
		}else{
			progress = ""+itemType.getStatusId();
		}
		setupTitle(itemType.getStatusName());
		loadRecords(false);
	}
	  
	@Override
	public void onPopDissmis() {
		dismissFilterPopup();
	}
}
