/*
 * Lists the user's children from CHILD_LIST_GET in a ScrollListView, and switches to a tappable
 * empty view when the list is null or empty. onCreate builds the views before the first
 * loadChildList, because applyChildData writes to the adapter and to both views when the response
 * data arrives. loadChildList is public and runs again whenever a result with request code 100
 * comes back.
 */
package app.velrario.me.me.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import app.velrario.me.EducateApplication;
import app.velrario.me.R;
import app.velrario.me.base.GsonCallBackHandler;
import app.velrario.me.common.utils.EduUrls;
import app.velrario.me.common.view.ScrollListView;
import app.velrario.me.me.type.ChildBean;
import app.velrario.me.me.type.ChildData;
import app.velrario.me.me.type.ChildDetail;

import com.rentalor.appformwork.adapter.CommonAdapter;
import com.rentalor.appformwork.base.AppMaterial;
import com.rentalor.appformwork.base.BaseTitleActvity;
import com.rentalor.appformwork.core.BitmapLoader;

import java.util.List;

/**
 * 	小孩管理
 */
public class MeChildActivity extends BaseTitleActvity {

	private ScrollListView childList;
	private RelativeLayout emptyView;

	BitmapLoader bitmapLoader;
	CommonAdapter<ChildDetail> childAdapter;
	/**
	 * A single handler, created with this activity, is reused for every load.
	 */
	private GsonCallBackHandler<ChildBean> childListCallback = new ChildListCallback(this);

	/**
	 * Exactly one of the list and the empty view is visible afterwards. A non-empty list is shown
	 * and filled; otherwise the list is hidden and the empty view shown, and the adapter keeps its
	 * previous rows.
	 */
	final void applyChildData(ChildData data) {
		List<ChildDetail> list = data.getList();
		if(list != null && !list.isEmpty()) {
			childList.setVisibility(View.VISIBLE);
			childAdapter.setData(list);
			emptyView.setVisibility(View.GONE);
		} else {
			childList.setVisibility(View.GONE);
			emptyView.setVisibility(View.VISIBLE);
		}
	}

	private void initViews() {
		childList = (ScrollListView) this.findViewById(R.id.lv_me_child);
		childAdapter = new ChildListAdapter(this, this, R.layout.unit_me_child);
		childList.setAdapter(childAdapter);
		childList.setOnItemClickListener(new ChildItemClickListener(this));
		
		emptyView = (RelativeLayout) this.findViewById(R.id.rl_child_empty);
		emptyView.setBackgroundDrawable(AppMaterial.BUTTON_BG_SOLID_STROKE());
		// Tapping the empty view is handled by AddChildClickListener, created with this activity.
		emptyView.setOnClickListener(new AddChildClickListener(this));
	}
	
	public void loadChildList() {
		showLoadDialog();
		getFinalHttp().get(EduUrls.CHILD_LIST_GET, childListCallback);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_me_child);
		this.setupNavigationBar(R.id.navigation_bar);
		this.setTitle("");
		this.addBackBtn(null);
		
		bitmapLoader = EducateApplication.getBitmapLoader(this);
		initViews();
		loadChildList();
	}
	
	@Override
	public void onResultReceive(int requestCode, int resultCode, Bundle data) {
		super.onResultReceive(requestCode, resultCode, data);
		// A result for request code 100 reloads the list; other codes get only the base handling.
		if(100 == requestCode) loadChildList();
	}
}
