/*
 * Keeps the list of books chosen for a swap and lets the user order or delete them. Each
 * DBBookData carries two flags: isChecked for ordering, which drives the coupon total, and
 * isEditCheck for deletion. editMode decides which flag the select-all box and onBoxChanged work
 * on. Books arrive through three routes, all passing through addBook: the intent extra when opened
 * from a detail page, an UpdateSwapEvent from the event bus, or the result of request 99 to the
 * add-book screen. After each change, onBoxChanged recomputes the total and the select-all state.
 */
package app.velrario.me.swap.ui;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.velrario.me.EducateApplication;
import app.velrario.me.R;
import app.velrario.me.base.EducateSettings;
import app.velrario.me.base.IntentAction;
import app.velrario.me.common.IChcekBoxChangeListener;
import app.velrario.me.common.event.FinishActivityEvent;
import app.velrario.me.common.event.UpdateSwapEvent;
import app.velrario.me.common.view.ScrollListView;
import app.velrario.me.find.type.DBBookData;
import app.velrario.me.swap.adapter.SwapBookAdapter;

import com.rentalor.appformwork.base.AppMaterial;
import com.rentalor.appformwork.base.BaseTitleActvity;
import com.rentalor.appformwork.core.BitmapLoader;
import com.rentalor.appformwork.fonticon.IcomoonIcon;
import com.rentalor.appformwork.fonticon.IconifyUtils;
import com.rentalor.appformwork.fonticon.TypefaceManager.IconicTypeface;
import com.rentalor.appformwork.utils.DeviceConfiger;
import com.rentalor.appformwork.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 手动添加换书的页面
 */
public class HandAddActivity extends BaseTitleActvity implements View.OnClickListener,CompoundButton.OnCheckedChangeListener,IChcekBoxChangeListener{
	private EducateSettings settings;
	
	private LinearLayout emptyView;
	private RelativeLayout listLayout;
	private CheckBox selectAllBox;
	private ScrollListView  bookListView;
	private SwapBookAdapter bookAdapter;
	private RelativeLayout addScanLayout;
	private RelativeLayout addBookLayout;
	
	//总的优惠劵数
	TextView totalCouponText;
	//确认下单按钮
	TextView confirmButton;
	//删除按钮
	TextView deleteButton;
	
	//是否编辑书单的模式
	private boolean editMode=false;
	/**
	 * True only while onBoxChanged sets selectAllBox itself. Without it, unchecking one of three
	 * checked books would set the box to false, fire onCheckedChanged, and uncheck all three.
	 */
	private boolean suppressCheckEvent;
	
	//总的优惠劵数
	private int totalCoupon;
	
	//书籍列表
	private List<DBBookData> bookList=new ArrayList<DBBookData>();
	/**
	 * Read from the key_from_detail extra; it picks the title and confirm text and is forwarded to
	 * the order screen.
	 */
	private boolean isFromDetail;
	//书籍图片
	private BitmapLoader bitmapLoader;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.velrario_handadd_swap);
		setupNavigationBar(R.id.velrario_custom_nav_bar);
		
		settings=EducateApplication.getSettings(this);
		bitmapLoader=EducateApplication.getBitmapLoader(this);
		// getExtras() must be non-null here, so every caller has to start this screen with a
		// bundle holding key_from_detail.
		isFromDetail=getIntent().getExtras().getBoolean("key_from_detail");
		initViews();
		if(isFromDetail){
			setTitle("共享书籍");
			DBBookData bookData=getIntent().getExtras().getParcelable("key_add_book_data");
			if(bookData!=null){
				addBook(bookData);
			}else{
				ToastUtils.showMsg(this, "没有获取到点券数据");
				return;
			}
		}else{
			setTitle("换书单");
		}
		addBackBtn(null);
	}

	
	/**
	 * Shows only the delete button, hiding confirm and the total, and replaces the right nav
	 * button with 完成. The adapter's edit mode is kept in step with the field.
	 */
	final void enterEditMode(){
		editMode=true;
		bookAdapter.setEditMode(editMode);
		deleteButton.setVisibility(View.VISIBLE);
		confirmButton.setVisibility(View.GONE);
		totalCouponText.setVisibility(View.GONE);
		addRightButtonText("完成", new HandAddShowFormListener(this));
	}
	
	/**
	 * Turns the adapter's edit mode off and sets the right nav button back to 编辑. addBook calls
	 * it, so each new book lands in normal mode.
	 */
	final void exitEditMode(){
		editMode=false;
		bookAdapter.setEditMode(editMode);
		addRightButtonText("编辑", new HandAddSubmitListener(this));
	}
	
	private void initViews(){
		emptyView=(LinearLayout) findViewById(R.id.swap_handadd_empty_layout);
		TextView emptyText=(TextView) findViewById(R.id.swap_handadd_empty_text);
		// Text in the {icon} form becomes a glyph once IconifyUtils.addIcons runs below, which
		// also covers bookText.
		emptyText.setText("{"+IcomoonIcon.ICON_24+"}");

		listLayout=(RelativeLayout) findViewById(R.id.swap_handadd_checkall_layout);
		listLayout.setVisibility(View.GONE);
		
		bookListView=(ScrollListView) findViewById(R.id.swap_handadd_listview);
		bookListView.setVisibility(View.GONE);
		bookAdapter=new SwapBookAdapter(this, R.layout.velrario_handadd_swap_cell, bitmapLoader);
		bookAdapter.setCheckBoxChangeListener(this);
		bookListView.setAdapter(bookAdapter);
		
		addScanLayout=(RelativeLayout) findViewById(R.id.swap_handadd_background_addscan);
		TextView addScanText=(TextView) findViewById(R.id.swap_handadd_text_addscan);
		addScanText.setCompoundDrawables(AppMaterial.getStateDrawable(IcomoonIcon.ICON_10, IcomoonIcon.ICON_10, 15, 15), null, null, null);
		addScanText.setCompoundDrawablePadding(DeviceConfiger.dp2px(10.0F));
		addScanLayout.setBackgroundDrawable(AppMaterial.COMMON_BUTTON_BG_SOLID_STROKE(Color.parseColor("#32c980")));
		addScanLayout.setOnClickListener(this);
		
		TextView bookText=(TextView) findViewById(R.id.swap_handadd_book_icon);
		bookText.setText("{"+IcomoonIcon.ICON_UNIE66C+"}");
		IconifyUtils.addIcons(IconicTypeface.ICOMOON, emptyText,bookText);
		
		addBookLayout=(RelativeLayout) findViewById(R.id.swap_handadd_background_addbook);
		addBookLayout.setBackgroundDrawable(AppMaterial.COMMON_BUTTON_BG_SOLID_STROKE(Color.parseColor("#32c980")));
		addBookLayout.setOnClickListener(this);
		
		
		selectAllBox=(CheckBox) findViewById(R.id.swap_handadd_checkbox);
		Drawable checkDrawable=AppMaterial.getStateGrayDrawable(IcomoonIcon.ICON_2,IcomoonIcon.ICON_1, 20, 20);
		selectAllBox.setCompoundDrawables(checkDrawable, null, null, null);
		selectAllBox.setOnCheckedChangeListener(this);
		
		totalCouponText=(TextView) findViewById(R.id.swap_handadd_text_coupon);
		confirmButton=(TextView) findViewById(R.id.swap_handadd_text_submit);
		if(isFromDetail){
			confirmButton.setText("确定");
		}else{
			confirmButton.setText("确定下单");
		}
		confirmButton.setBackgroundDrawable(AppMaterial.BUTTON_BG_SOLID_CORNER());
		confirmButton.setOnClickListener(this);
		deleteButton=(TextView) findViewById(R.id.swap_handadd_text_delete);
		deleteButton.setBackgroundDrawable(AppMaterial.BUTTON_BG_SOLID_STROKE(Color.parseColor("#fc4c24")));
		deleteButton.setOnClickListener(this);
	}

	/**
	 * Shows the list, appends the book to the field list and hands that list to the adapter.
	 */
	private void addBook(DBBookData data){
		//回到正常模式
		exitEditMode();
		
		emptyView.setVisibility(View.GONE);
		bookListView.setVisibility(View.VISIBLE);
		listLayout.setVisibility(View.VISIBLE);
		
		//是最后一本需要更新的
		if(data.isUpdate){
			// A book flagged isUpdate replaces the last entry. With three books, index 2 is
			// removed before the new one is added, and clearing the flag stops it being replaced
			// again.
			int size=bookList.size();
			bookList.remove(size-1);
			data.isUpdate=false;
		}
		
		//更新List
		bookList.add(data);
		// The box is checked after the data is set, so onCheckedChanged marks every book as
		// checked. If the box was already checked, CompoundButton fires no event, so the total
		// is counted here.
		bookAdapter.setData(bookList);
		//刷新UI
		selectAllBox.setChecked(true);
		onBoxChanged();
	}
	

	
	/**
	 * Removes every book whose isEditCheck is set, and shows a toast when none is.
	 */
	private void deleteCheckedBooks(){
		List<DBBookData> bookList=bookAdapter.getData();
		List<DBBookData> tempList=new ArrayList<DBBookData>();
		// The loop walks a copy, so the removals from bookList do not disturb the iteration.
		tempList.addAll(bookList);
		
		boolean hasEditChecked=false;
		for(DBBookData bookData:tempList){
			if(bookData.isEditCheck){
				hasEditChecked=true;
				//点选后删除掉了
				bookList.remove(bookData);
			}
		}
		
		if(!hasEditChecked){
			ToastUtils.showMsg(this, "请选择需要删除的书本");
		}else{
			//数据为空
			if(bookList.isEmpty()){
				// Once the list is empty, the empty view returns and the right nav button is given
				// empty text and no listener.
				emptyView.setVisibility(View.VISIBLE);
				bookListView.setVisibility(View.GONE);
				listLayout.setVisibility(View.GONE);
				addRightButtonText("", null);
			}else{
				//刷新bookList
				bookAdapter.notifyDataSetChanged();
			}
		}
	}
	
	
	/**
	 * Gathers the books with isChecked set into a new ArrayList, the type putParcelableArrayList
	 * requires.
	 */
	private void submitCheckedBooks(){
		List<DBBookData> bookList=bookAdapter.getData();
		
		ArrayList<DBBookData> targetList=new ArrayList<DBBookData>();
		boolean hasChecked=false;
		for(DBBookData bookData:bookList){
			if(bookData.isChecked){
				hasChecked=true;
				targetList.add(bookData);
			}
		}
		if(!hasChecked){
			ToastUtils.showMsg(this, "请选择确定书籍");
		}else{
			//跳转到书本订单页面
			Bundle bundle=new Bundle();
			// The order screen receives the detail flag and only the checked books, under
			// key_swap_order_list.
			bundle.putBoolean("key_is_from_detail",isFromDetail);
			bundle.putParcelableArrayList("key_swap_order_list", targetList);
			startActivityByKey(IntentAction.ACTION_BOOK_SWAP_ORDER, bundle);
		}
	}
	
	
	
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		bookList.clear();
		bookList=null;
		// Resets the shared list size that onClick stores before opening the scanner.
		settings.SWAP_LIST_SIZE.setValue(0);
	}


	@Override
	public void onClick(View v) {
		switch(v.getId()){
			//增加并继续扫描
			case R.id.swap_handadd_background_addscan:
				// The current list size is stored in settings before the scanner starts, and
				// onDestroy sets it back to 0.
				int size=bookList.size();
				settings.SWAP_LIST_SIZE.setValue(size);
				startActivityByKey(IntentAction.ACTION_SWAP_SCAN);
				break;
			//手动增加
			case R.id.swap_handadd_background_addbook:
				// Request code 99 matches the check in onResultReceive.
				startActivityForResultByKey(IntentAction.ACTION_BOOK_ADD, 99);
				break;
			//确认下单
			case R.id.swap_handadd_text_submit:
				submitCheckedBooks();
				break;
			//删除勾选的书籍
			case R.id.swap_handadd_text_delete:
				deleteCheckedBooks();
				break;
		}
	}

	/**
	 * Applies the select-all box to every book. In edit mode it sets isEditCheck only; otherwise
	 * it sets isChecked and then recounts the coupon total.
	 */
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if(!suppressCheckEvent){
			if(editMode){
				//要选中所有
				List<DBBookData> bookList=bookAdapter.getData();
				for(DBBookData bookData:bookList){
					bookData.isEditCheck=isChecked;
				}
				bookAdapter.notifyDataSetChanged();
			}else{
				//要选中所有
				List<DBBookData> bookList=bookAdapter.getData();
				for(DBBookData bookData:bookList){
					bookData.isChecked=isChecked;
				}
				bookAdapter.notifyDataSetChanged();
				onBoxChanged();
			}
		}
	}

	/**
	 * Registered on the adapter through setCheckBoxChangeListener, and also called by this class
	 * after bulk changes.
	 */
	@Override
	public void onBoxChanged() {
		suppressCheckEvent=true;
		totalCoupon=0;
		// An empty list leaves allChecked true, so the box ends up checked.
		boolean allChecked=true;
		List<DBBookData> bookList=bookAdapter.getData();
		// In normal mode only checked books add their coupon, parsed with Integer.parseInt.
		// Checked books worth 3 and 5 plus one unchecked book give a total of 8 and leave the box
		// unchecked.
		for(DBBookData bookData:bookList){
			if(editMode){
				if(!bookData.isEditCheck){
					allChecked=false;
				}
			}else{
				if(!bookData.isChecked){
					allChecked=false;
				}else{
					//计算优惠劵总数
					totalCoupon=totalCoupon+Integer.parseInt(bookData.coupon);
				}
			}
		}
		// In edit mode the total text is left unchanged, since enterEditMode hid it.
		if(!editMode){
			totalCouponText.setText(getString(R.string.ts_news_tip_totalcoupon,totalCoupon+""));
		}
		selectAllBox.setChecked(allChecked);
		suppressCheckEvent=false;
	}


	//事件总线订阅
	@com.squareup.otto.Subscribe
	public void onEventFinishActivity(FinishActivityEvent event) {
		// Otto calls this for each FinishActivityEvent delivered to this object, and the screen
		// closes.
		finish();
	}


	//事件总线订阅
	@com.squareup.otto.Subscribe
	public void onEventUpdateSwap(UpdateSwapEvent event) {
		// Events with no workInfo are ignored.
		DBBookData bookData=event.workInfo;
		if(bookData!=null){
			addBook(bookData);
		}
	}
	@Override
	public void onResultReceive(int requestCode, int resultCode,Bundle bundle) {
		super.onResultReceive(requestCode, resultCode, bundle);
		// Handles only request 99, and only when the result bundle carries key_add_book_data.
		if(bundle!=null&&requestCode==99){
			DBBookData bookData=bundle.getParcelable("key_add_book_data");
			if(bookData!=null){
				addBook(bookData);
			}
		}
		
	}


	
	 
  
	
}
