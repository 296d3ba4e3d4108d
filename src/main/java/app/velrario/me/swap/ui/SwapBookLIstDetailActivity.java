/*
 * Shows the items of one swap order, their point total and the order's status, with a cancel
 * action. onCreate reads the order code and an initial status from the extras, builds the list and
 * issues one GET with exchange_id through a shared callback. handleDetailData takes the response,
 * updates status when the response carries one, fills the adapter and refreshes the status views.
 * cancelOrder posts the same exchange_id to the cancel URL and is reached through the click
 * listener built with this activity.
 */
package app.velrario.me.swap.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.velrario.me.EducateApplication;
import app.velrario.me.R;
import app.velrario.me.base.GsonCallBackHandler;
import app.velrario.me.common.utils.EduUrls;
import app.velrario.me.common.view.ScrollXListView;
import app.velrario.me.swap.type.ShareRecordDetailBean;
import app.velrario.me.swap.type.ShareRecordDetailData;
import app.velrario.me.swap.type.ShareRecordDetailItem;

import com.rentalor.appformwork.adapter.CommonAdapter;
import com.rentalor.appformwork.base.AppMaterial;
import com.rentalor.appformwork.base.BaseTitleActvity;
import com.rentalor.appformwork.core.BitmapLoader;
import com.rentalor.appformwork.http.AjaxParams;
import com.rentalor.appformwork.view.XListView.IXListViewListener;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class SwapBookLIstDetailActivity extends BaseTitleActvity implements
		IXListViewListener{
    
	private CommonAdapter<ShareRecordDetailItem> adapter;
	BitmapLoader bitmapLoader;
	/**
	 * Created once with this activity and reused for every detail request.
	 */
	private GsonCallBackHandler<ShareRecordDetailBean> listCallback = new ShareRecordDetailCallBack(this);

	private String exchangeCode;
	private TextView pointsView;
	/**
	 * Defaults to 0, which updateStatusViews shows as the state with the cancel action visible.
	 */
	private int status;
	TextView statusView;
	RelativeLayout cancelLayout;
	ScrollXListView listView;
	
	/**
	 * Sums each item's point parsed as an int, so points "5" and "3" give "+8点券"; a non-numeric
	 * point throws NumberFormatException. A status outside the four handled codes leaves the
	 * label, its color and the cancel layout as they were.
	 */
	private void updateStatusViews(){
		
		int statusCount=0;
		List<ShareRecordDetailItem> items = adapter.getData();
		String point;
		ShareRecordDetailItem item ;
		for(int i=0;i<items.size();i++){
			item = items.get(i);
			point = item.getPoint();
			statusCount = statusCount + Integer.parseInt(point);
		}
		pointsView.setText("+"+statusCount+"点券");
		
		switch (status) {
		
		// 已取消
		case -10:
			cancelLayout.setVisibility(View.GONE);
			this.statusView.setText("已取消");
			this.statusView.setTextColor(Color.parseColor("#32c980"));
			break;
		// 待收书
		case 0:
			// Only this status shows the cancel layout.
			cancelLayout.setVisibility(View.VISIBLE);
			this.statusView.setText("待收书");
			this.statusView.setTextColor(Color.parseColor("#fc4c24"));
			break;
		// 待确认
		case 10:
			cancelLayout.setVisibility(View.GONE);
			this.statusView.setText("待确认");
			this.statusView.setTextColor(Color.parseColor("#fc4c24"));
			break;
		// 已完成
		case 99:
			cancelLayout.setVisibility(View.GONE);
			this.statusView.setText("已完成");
			this.statusView.setTextColor(Color.parseColor("#32c980"));
			break;

		}
	}
	
	/**
	 * An empty status string keeps the earlier value. A null or empty list returns before the
	 * adapter or status views change, so a new status alone is not shown.
	 */
	void handleDetailData(ShareRecordDetailData data){
		
		String statusStr = data.getStatus();
		if(!TextUtils.isEmpty(statusStr)){
			status = Integer.parseInt(statusStr);
		}
		
		List<ShareRecordDetailItem> items = data.getList();
		
		if(items == null || items.isEmpty()){
			return;
		}
		
		adapter.setData(items);
		
		updateStatusViews();
		
	}
	
	/**
	 * loadMore only decides whether the dialog appears; no page parameter is sent, so every call
	 * requests the same detail.
	 */
	private void loadDetail(boolean loadMore) {
		BasicNameValuePair exchangeNameValue = new BasicNameValuePair(
				"exchange_id", exchangeCode);
		if(!loadMore){
			showLoadDialog();
		}
		String url = EduUrls.getUrlAppendPath(EduUrls.SHARE_RECORD_DETAIL_LIST_URL,
				exchangeNameValue);
		getFinalHttp().get(url, listCallback);
	}

	private void initViews(){
		
		cancelLayout = (RelativeLayout) findViewById(R.id.cancel_layout);
		
		TextView cancelView = (TextView) findViewById(R.id.cancelView);
		cancelView.setBackgroundDrawable(AppMaterial.BUTTON_BG_SOLID_STROKE(Color.parseColor("#999999")));
		cancelView.setOnClickListener(new SwapBookListDetailClickListener(this));
		
		pointsView = (TextView) findViewById(R.id.pointsView);
		statusView = (TextView) findViewById(R.id.statusView);
		
		listView =  (ScrollXListView) findViewById(R.id.list_view);
		// Both pull gestures are off, so onRefresh and onLoadMore are not reached through pulling.
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(false);
		listView.setXListViewListener(this);
		adapter = new ShareRecordDetailAdapter(this, this, R.layout.list_item_record_detail_list);
		listView.setAdapter(adapter);

	}
	
	
	final void cancelOrder(){
		
		showLoadDialog();
		AjaxParams params = new AjaxParams();
		params.put("exchange_id", exchangeCode);
		getFinalHttp().post(EduUrls.SWAP_CANCEL_ORDER_URL, params, new CancelSwapCallBack(this)) ;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_swap_book_detail_list);
		setupNavigationBar(R.id.navigation_bar);

		setTitle("换书单详情");
		addBackBtn(null);
		// Extras must be present; an empty "key_type" leaves status at 0.
		exchangeCode = getIntent().getExtras().getString("exchange_code");
		String statusStr = getIntent().getExtras().getString("key_type");
		if(!TextUtils.isEmpty(statusStr)){
			status = Integer.parseInt(statusStr);
		}
		bitmapLoader = EducateApplication.getBitmapLoader(this);

		initViews();
		
		loadDetail(false);
	}

	@Override
	public void onRefresh() {
	}

	@Override
	public void onLoadMore() {
		loadDetail(true);
	}
}
