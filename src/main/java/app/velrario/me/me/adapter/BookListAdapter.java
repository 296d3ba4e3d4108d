/*
 * Binds DetailData books into list rows and supplies the single swipe-menu item for them. The
 * adapter is built from either an activity or a fragment; the constructor fills only that host
 * field and sets fromFragment, which BookBorrowClickListener and CoverClickListener read directly
 * to decide which host starts the cart action or the picture viewer. bindView derives the borrow
 * button's state from the item and the cart service, loads cover and flag images through Universal
 * Image Loader, and shows labels, score, counts and the divider, setting every view it touches
 * because row views are reused.
 */
package app.velrario.me.me.adapter;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.velrario.me.R;
import app.velrario.me.common.db.BookCartProviderService;
import app.velrario.me.common.utils.EduCommonUtils;
import app.velrario.me.find.CartActionListener;
import app.velrario.me.find.FindUtils;
import app.velrario.me.find.type.DetailData;
import app.velrario.me.find.type.RecommendLabels;

import com.rentalor.appformwork.adapter.CommonAdapter;
import com.rentalor.appformwork.base.AppMaterial;
import com.rentalor.appformwork.base.BaseTitleActvity;
import com.rentalor.appformwork.base.BaseTitleSelfFragment;
import com.rentalor.appformwork.fonticon.Library_IcomoonIcon;
import com.rentalor.appformwork.utils.DeviceConfiger;
import com.rentalor.appformwork.view.FlowLayout;
import com.rentalor.appformwork.view.LineImageLayout;
import com.rentalor.appformwork.view.ssxlistview.XSwipeMenu;
import com.rentalor.appformwork.view.ssxlistview.XSwipeMenuCreator;
import com.rentalor.appformwork.view.ssxlistview.XSwipeMenuItem;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class BookListAdapter extends CommonAdapter implements XSwipeMenuCreator{

	private DisplayImageOptions coverOptions; // 图片加载选项

	/**
	 * Flag images show a transparent ColorDrawable(0) while loading, are cached in memory and on
	 * disk, and decode as RGB_565, two bytes per pixel with no alpha channel.
	 */
	private DisplayImageOptions flagOptions = new DisplayImageOptions.Builder()
			.showImageOnLoading(new ColorDrawable(0)).cacheInMemory(true).cacheOnDisk(true)
			.bitmapConfig(Bitmap.Config.RGB_565).build();

	/**
	 * Set only by the activity constructor; stays null when the adapter is built from a fragment.
	 */
	BaseTitleActvity activity;
	
	/**
	 * Set only by the fragment constructor; null in the activity case.
	 */
	BaseTitleSelfFragment fragment;
	
	CartActionListener cartHandler;
	
	/**
	 * Routing flag for the row click listeners; true only after the fragment constructor.
	 */
	boolean fromFragment;
	
	/**
	 * Queried on every bind to tell whether a book already sits in the cart.
	 */
	private BookCartProviderService cartService;

	public BookListAdapter(BaseTitleActvity activity, int layoutResId, CartActionListener handler,
		BookCartProviderService service,
		DisplayImageOptions coverOptions) {
		super(activity, layoutResId);
		
		this.activity = activity;
		this.cartHandler = handler;
		this.cartService = service;
		this.coverOptions = coverOptions;
		this.fromFragment = false;
	}
	
	/**
	 * The base adapter gets fragment.getActivity(), so the fragment must already be attached when
	 * this runs.
	 */
	public BookListAdapter(BaseTitleSelfFragment fragment, int layoutResId, CartActionListener handler,
						   BookCartProviderService service,
						   DisplayImageOptions coverOptions) {
		super(fragment.getActivity(), layoutResId);

		this.fragment = fragment;
		this.coverOptions = coverOptions;
		this.cartHandler = handler;
		this.cartService = service;
		this.coverOptions = coverOptions;
		this.fromFragment = true;
	}

	protected void bindView(ViewHolderEntity mainHolder,
			DetailData item, int position) {
		
		ImageView imgCover = mainHolder.getView(R.id.item_hot_list_cover);
		ImageView imgFlag = mainHolder.getView(R.id.item_hot_list_flag);
		TextView tvName = mainHolder.getView(R.id.item_hot_list_name);
		FlowLayout flowLayout = mainHolder.getView(R.id.item_hot_list_label);
		LineImageLayout imageLayout = mainHolder.getView(R.id.item_hot_list_score);
		TextView etReaderCount = mainHolder.getView(R.id.item_hot_list_readcount);
		TextView tvShareCount = mainHolder.getView(R.id.item_hot_list_sharecount);
		View bottomLine = mainHolder.getView(R.id.item_hot_list_line_bottom);
		
		TextView btnBorrow = mainHolder.getView(R.id.item_book_shopping_cart_btn);
		TextView isBorrowLabel = mainHolder.getView(R.id.item_book_shopping_is_borrow);
		
		// Only the value 1 counts as borrowed; any other value hides the label.
		boolean isBorrow = item.getIsBorrow() == 1;
		
		if(isBorrow) {
			isBorrowLabel.setVisibility(View.VISIBLE);
		}
		else
			isBorrowLabel.setVisibility(View.GONE);
		
		// A book counts as added when the item says so or the cart service finds its id; both give
		// the same disabled look, otherwise the button is an enabled borrow action.
		if(item.isHaveAdded()){
			btnBorrow.setText("已加入");
			btnBorrow.setTextColor(Color
					.parseColor("#fda127"));
			btnBorrow
					.setBackgroundResource(R.drawable.shape_level_icon);
			btnBorrow.setEnabled(false);
		}
		else if(FindUtils.isInCart(this.cartService, item.getId())) {
			btnBorrow.setText("已加入");
			btnBorrow.setTextColor(Color
					.parseColor("#fda127"));
			btnBorrow
					.setBackgroundResource(R.drawable.shape_level_icon);
			btnBorrow.setEnabled(false);
		}
		else {
			btnBorrow.setText("借书");
			btnBorrow.setTextColor(Color
					.parseColor("#1ab638"));
			btnBorrow
					.setBackgroundResource(R.drawable.shape_borrow_btn_bg);
			btnBorrow.setEnabled(true);
		}

		// Checked after the cart branches so an empty stock overrides them: an item already added
		// with stock 0 ends as the disabled 已借完 button.
		if (item.getStockCount() < 1)
		{
			btnBorrow.setText("已借完");
			btnBorrow.setTextColor(Color
					.parseColor("#bdbebd"));
			btnBorrow.setBackgroundDrawable(
					AppMaterial.BUTTON_BG_SOLID_STROKE(Color
							.parseColor("#dddddd")));
			btnBorrow.setEnabled(false);
		}
		
		// Listeners are rebuilt on each bind so a reused row never acts on the book it showed
		// before.
		btnBorrow.setOnClickListener(new BookBorrowClickListener(this,
				item, mainHolder));
		
		imgCover.setOnClickListener(new CoverClickListener(this, item));
		
		String coverurl = item.getCover();
		ImageLoader.getInstance().displayImage(
				coverurl, imgCover,
				coverOptions);

		String flagUrl = item.getFlagUrl();
		// TextUtils.isEmpty is true for null as well as "", so a missing flag hides the view
		// instead of loading.
		if (TextUtils.isEmpty(flagUrl)) {
			imgFlag.setVisibility(View.GONE);
		} else {
			imgFlag.setVisibility(View.VISIBLE);
			ImageLoader.getInstance().displayImage(
					flagUrl, imgFlag,
					flagOptions);
		}
		tvName.setText(item.getName());
		
		List<RecommendLabels> labels = item.getLabels();
		// INVISIBLE, unlike GONE, keeps the space the labels take, so the row layout does not
		// shift.
		if(labels == null || labels.isEmpty())
			flowLayout.setVisibility(View.INVISIBLE);
		else {
			flowLayout.setVisibility(View.VISIBLE);
			
			EduCommonUtils.addSelfCommonTagView(flowLayout,labels,
					Color.parseColor("#ffffff"),
					Color.parseColor("#adb1ae"),
					10,false);
		}
		
		int score = item.getScore();
		imageLayout.clearAll();
		imageLayout.setVersionInfo(true);
		imageLayout.setShow("{"+Library_IcomoonIcon.ICON_ICONS_HEARTSOILD+"}",score);
		
		int readcount = item.getReadCount();
		// Zero or negative counts hide the view; the share count below follows the same rule.
		if(readcount > 0){
			etReaderCount.setVisibility(View.VISIBLE);
			etReaderCount.setCompoundDrawables(
					AppMaterial.getDrawable(
							Library_IcomoonIcon.ICON_ICONS_EYE, 
							Color.parseColor("#989d9a")),
					null, null, null);
			etReaderCount.setCompoundDrawablePadding(DeviceConfiger.dp2px(3));
			// Appending "" turns the count into text; setText(int) would read the number as a
			// string resource id.
			etReaderCount.setText(readcount+"");
		}
		else
			etReaderCount.setVisibility(View.GONE);
		
		int sharecount = item.getShareCount();
		if(sharecount > 0){
			tvShareCount.setVisibility(View.VISIBLE);
			tvShareCount.setCompoundDrawables(
					AppMaterial.getDrawable(
							Library_IcomoonIcon.ICON_ICONS_SHARE, 
							Color.parseColor("#989d9a")),
					null, null, null);
			tvShareCount.setCompoundDrawablePadding(DeviceConfiger.dp2px(3));
			tvShareCount.setText(sharecount+"");
		}
		else
			tvShareCount.setVisibility(View.GONE);
		
		// With 5 items the row at position 4 is last and hides its divider; INVISIBLE keeps its
		// space.
		int listcount = getCount();
		//显示底部分割线
		if(mainHolder.getPosition() == (listcount-1))
			bottomLine.setVisibility(View.INVISIBLE);
		else
			bottomLine.setVisibility(View.VISIBLE);
	}

	@Override
	protected void convert(ViewHolderEntity mainHolder, Object item,
			int position) {
		
		// Every data item must be a DetailData; anything else throws ClassCastException here.
		DetailData data = (DetailData) item;
		bindView(mainHolder, data, position);
	}

	@Override
	public void create(XSwipeMenu menu) {

		// 70dp converted to pixels so the swipe button width follows screen density.
		int width = DeviceConfiger.dp2px(70);
		// create "delete" item
		XSwipeMenuItem deleteItem = new XSwipeMenuItem(mContext);
		// set item background
		deleteItem.setBackground(new ColorDrawable(Color.rgb(
				0xFF, 0x60, 0x60)));
		// set item width
		deleteItem.setWidth(width);
		// set item title
		deleteItem.setTitle("移除");
		// set item title fontsize
		deleteItem.setTitleSize(18);
		// set item title font color
		deleteItem.setTitleColor(Color.WHITE);
		// add to menu
		menu.addMenuItem(deleteItem);
	}

}
