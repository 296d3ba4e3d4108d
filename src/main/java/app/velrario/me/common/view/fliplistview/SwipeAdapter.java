/*
 * Feeds a ListView with the rows of a book-discovery page, where each BaseRow carries a Type that
 * picks one of six layouts: banner, category grid, recommended book, reading book, book grid or
 * section title. getView builds or reuses a row view with its holder, then hands the row to one
 * handler per type. Those handlers load images through the shared ImageLoader, keep one
 * CommonAdapter per grid kind across all rows, and open other screens through the fragment or the
 * EventDispatcher. setData replaces the whole row list and refreshes the list. Binding a "read"
 * title row records its position, and the reading rows below it depend on that value.
 */
package app.velrario.me.common.view.fliplistview;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.velrario.me.R;
import app.velrario.me.base.EducateSettings;
import app.velrario.me.base.IntentAction;
import app.velrario.me.common.db.BookCartProviderService;
import app.velrario.me.common.utils.EduCommonUtils;
import app.velrario.me.common.view.ScrollGridView;
import app.velrario.me.find.CartActionListener;
import app.velrario.me.find.FindUtils;
import app.velrario.me.find.adapter.BookCoverAdapter;
import app.velrario.me.find.type.BaseRow;
import app.velrario.me.find.type.BaseRow.Type;
import app.velrario.me.find.type.BookCategory;
import app.velrario.me.find.type.DetailData;
import app.velrario.me.find.type.RecommendLabels;
import app.velrario.me.find.type.RowBannerData;
import app.velrario.me.find.type.RowCategoryData;
import app.velrario.me.find.type.RowCommonBook;

import com.rentalor.appformwork.adapter.CommonAdapter;
import com.rentalor.appformwork.base.AppMaterial;
import com.rentalor.appformwork.base.BaseTitleSelfFragment;
import com.rentalor.appformwork.core.EventDispatcher;
import com.rentalor.appformwork.fonticon.IcomoonIcon;
import com.rentalor.appformwork.fonticon.Library_IcomoonIcon;
import com.rentalor.appformwork.utils.DeviceConfiger;
import com.rentalor.appformwork.view.FlowLayout;
import com.rentalor.appformwork.view.LineImageLayout;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;
import java.util.List;

public class SwipeAdapter extends BaseAdapter {
	/**
	 * Created on first use and then reused for every category row, so each bind replaces its data
	 * through setData.
	 */
	CommonAdapter<BookCategory> mClassifyAdapter;
	/**
	 * Book-grid adapters, one per uiName kind ("new", "en", "share", anything else). Each is
	 * created on first use and shared by every row of that kind, so two rows of the same kind show
	 * whichever list was bound last.
	 */
	CommonAdapter<DetailData> mNewBookAdapter;
	CommonAdapter<DetailData> mCommonGridBookAdapter;
	CommonAdapter<DetailData> mEnBookAdapter;
	CommonAdapter<DetailData> mShareBookAdapter;
	
	
	/**
	 * Supplies the activity used by the grid adapters and startActivityByKey for every navigation
	 * in this adapter.
	 */
	BaseTitleSelfFragment mContext = null;
	/**
	 * Rows in display order; getCount and getItem read it directly, with null treated like an
	 * empty list.
	 */
	private List<BaseRow> mList;
	/**
	 * Passed on to FindUtils.addBookToCartFromFragment when the borrow button of a reading row is
	 * tapped.
	 */
	CartActionListener mListener;
	
	/**
	 * Used for the small flag image on reading rows; a transparent ColorDrawable serves as its
	 * loading placeholder.
	 */
	private DisplayImageOptions flagOptions;
	/**
	 * Holds FIND_BANNER_ID, the stored ad id that keeps a click-to-hide banner hidden on later
	 * binds.
	 */
	EducateSettings mSettings;
	/**
	 * Queried by FindUtils.isInCart to decide the borrow button state of each reading row.
	 */
	private BookCartProviderService mCartDBService;
	
	//"read"标题行的位置，其后第一行不显示头部间隔
	private int mReadFirstPosition;
	
	/**
	 * Built from the application context rather than the activity.
	 */
	private LayoutInflater mInflater;
    /**
     * Book-cover options with the default book image as placeholder, cached in memory and on disk;
     * they are also handed to every BookCoverAdapter.
     */
    private DisplayImageOptions options;
    /**
     * Banner options cache in memory only, not on disk.
     */
    private DisplayImageOptions bannerOptions;
	public SwipeAdapter(BaseTitleSelfFragment mContext,EducateSettings mSettings,BookCartProviderService mCartDBService) {
		flagOptions = new DisplayImageOptions.Builder()
		.showImageOnLoading(new ColorDrawable(0))
		.cacheInMemory(true).cacheOnDisk(true)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.build();
		
		this.mContext = mContext;
		this.mCartDBService = mCartDBService;
		this.mSettings = mSettings;
		mInflater = LayoutInflater.from(this.mContext.getActivity().getApplicationContext());
		options = new DisplayImageOptions.Builder()
		.showImageOnLoading(R.mipmap.skin_book_default)
		.cacheInMemory(true).cacheOnDisk(true)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.build();
		
		bannerOptions = new DisplayImageOptions.Builder()
		.showImageOnLoading(R.mipmap.skin_jrsj_bg)
		.cacheInMemory(true)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.build();
	}

	
	/**
	 * View-type ids returned by getItemViewType; they must stay in the range 0 to
	 * getViewTypeCount() - 1, which is 0 to 5.
	 */
	private final static int TYPE_FIND_ABANNER = 0;
	private final static int TYPE_FIND_CLASSY_GRID = 1;
	private final static int TYPE_FIND_RECOM = 2;
	private final static int TYPE_FIND_READ = 3;
	private final static int TYPE_FIND_BOOK_GRID = 4;
	private final static int TYPE_FIND_TITLE = 5;

	/**
	 * Inflates a fresh row view for a row type, with no parent. A Type without its own case gets
	 * the title layout.
	 */
	private View createViewByType(Type type) {
		View view = null;
		switch (type) {
		case FIND_ABANNER:
			view = mInflater.inflate(R.layout.layout_find_item_banner, null);
			break;
		case FIND_CLASSY_GRID://分类
			view = mInflater.inflate(R.layout.layout_find_item_classy, null);
			break;
		case FIND_RECOM:
			//推荐
			View front = mInflater.inflate(R.layout.layout_find_item_recom_top, null);
			View back = mInflater.inflate(R.layout.layout_find_item_recoom_btn, null);
			// The recommendation row is a SwipeItemLayout that wraps a front and a back view, so
			// its child ids are looked up through the wrapper.
			view = new SwipeItemLayout(front, back, null, null);
			break;
		case FIND_READ:
			//阅读
			view = mInflater.inflate(R.layout.layout_find_item_read, null);
			break;
		case FIND_BOOK_GRID:
			view = mInflater.inflate(R.layout.layout_find_item_grid, null);
			break;
		case FIND_TITLE:
			view = mInflater.inflate(R.layout.layout_find_item_common_title, null);
			break;
		default:
			view = mInflater.inflate(R.layout.layout_find_item_common_title, null);
			break;
		}
		return view;
	}
	
	public void setDialogListener(CartActionListener mListener) {
		this.mListener = mListener;
	}

	@Override
	public int getCount() {
		// An empty list and a null list both give zero rows.
		return (mList != null && !mList.isEmpty()) ? mList.size() : 0;
	}

	@Override
	public BaseRow getItem(int position) {
		return (mList != null && !mList.isEmpty()) ? mList.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getItemViewType(int position) {
		if(mList != null && !mList.isEmpty()) {
			Type type = mList.get(position).getType();
			switch (type) {
			case FIND_ABANNER:
				return TYPE_FIND_ABANNER;
			case FIND_CLASSY_GRID:
				return TYPE_FIND_CLASSY_GRID;
			case FIND_RECOM:
				return TYPE_FIND_RECOM;
			case FIND_READ:
				return TYPE_FIND_READ;
			case FIND_BOOK_GRID:
				return TYPE_FIND_BOOK_GRID;
			case FIND_TITLE:
				return TYPE_FIND_TITLE;
            default:
                return TYPE_FIND_TITLE;
			}
		}
		// Only reached when the list is empty or null; in that case getCount is zero, so ListView
		// does not ask for any position.
		return 0;
	}

	@Override
	public int getViewTypeCount() {
		return 6;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BannerViewHolder bannerHolder = null;
		ReadViewHolder readHolder = null;
		RecomViewHolder recomHolder = null;
		ClassiyViewHolder classiyHolder = null;
        TitleViewHolder  titleHolder = null;
        GridViewHolder gridHolder = null;

		final BaseRow data = getItem(position);
		Type type = data.getType();

		if (convertView == null) {
			convertView = createViewByType(type);
			// Each branch caches that layout's child views in a holder, so later binds of a
			// recycled view skip findViewById.
			if (type == Type.FIND_ABANNER) {
				bannerHolder = new BannerViewHolder();
				bannerHolder.bannerView = (ImageView) convertView.findViewById(R.id.item_find_banner_iv);
				convertView.setTag(bannerHolder);
			} else if (type == Type.FIND_CLASSY_GRID) {
				classiyHolder = new ClassiyViewHolder();
				classiyHolder.classiyGridview = (ScrollGridView) convertView.findViewById(R.id.item_find_classify_gridview);
				convertView.setTag(classiyHolder);
			} else if (type == Type.FIND_RECOM) {
				recomHolder = new RecomViewHolder();
				recomHolder.topView = convertView.findViewById(R.id.item_find_recom_top_none_view);
				recomHolder.bookIv = (ImageView) convertView.findViewById(R.id.item_find_recom_book_iv);
				recomHolder.bookNameTv = (TextView) convertView.findViewById(R.id.item_find_recom_book_name_tv);
				recomHolder.scoreLayout = (LineImageLayout) convertView.findViewById(R.id.item_find_recom_book_score);
				recomHolder.bookNumTv = (TextView) convertView.findViewById(R.id.item_find_recom_book_num_tv);
				recomHolder.bottomView = convertView.findViewById(R.id.item_find_recom_bottom_none_view);
				convertView.setTag(recomHolder);
			} else if(type == Type.FIND_READ) {
				readHolder = new ReadViewHolder();
				readHolder.readTopView = convertView.findViewById(R.id.item_find_read_top_none_view);
                readHolder.alBorrowTv = (TextView) convertView.findViewById(R.id.item_find_already_borrow_tv);
				readHolder.addCartBtn = (TextView) convertView.findViewById(R.id.item_find_read_btn);
				readHolder.bookIv = (ImageView) convertView.findViewById(R.id.item_find_read_book_iv);
				readHolder.flagIv = (ImageView) convertView.findViewById(R.id.item_find_read_book_flag_iv);
				readHolder.bookNameTv = (TextView) convertView.findViewById(R.id.item_find_read_book_name_tv);
				readHolder.bookTypeflayout = (FlowLayout) convertView.findViewById(R.id.item_find_read_book_type_flayout);
				readHolder.scoreLayout = (LineImageLayout) convertView.findViewById(R.id.item_find_read_book_score);
				readHolder.bookNumTv = (TextView) convertView.findViewById(R.id.item_find_read_book_num_tv);
				readHolder.shareNumTv = (TextView) convertView.findViewById(R.id.item_find_read_book_num_share_tv);
				readHolder.bottomView = convertView.findViewById(R.id.item_find_read_bottom_none_view);
				convertView.setTag(readHolder);
			} else if(type == Type.FIND_BOOK_GRID) {
				gridHolder = new GridViewHolder();
				// All three grid fields are looked up by the same id and point to one grid view,
				// so the uiName branch in handlerBookGrid only picks which adapter that grid
				// shows.
				gridHolder.newBookGridview = (ScrollGridView) convertView.findViewById(R.id.item_find_common_grid);
				gridHolder.shareBookGridview = (ScrollGridView) convertView.findViewById(R.id.item_find_common_grid);
				gridHolder.enBookGridview = (ScrollGridView) convertView.findViewById(R.id.item_find_common_grid);
				convertView.setTag(gridHolder);
			}else if(type == Type.FIND_TITLE) {
				titleHolder = new TitleViewHolder();
				titleHolder.titleColorV = convertView.findViewById(R.id.item_find_common_title_color_view);
				titleHolder.leftTv = (TextView) convertView.findViewById(R.id.item_find_common_title_left_tv);
				titleHolder.rightTv = (TextView) convertView.findViewById(R.id.item_find_common_title_right_tv);
				convertView.setTag(titleHolder);
			}
		} else {
			switch (type) {
			case FIND_ABANNER:
				bannerHolder = (BannerViewHolder) convertView.getTag();
				break;
			case FIND_CLASSY_GRID:
				classiyHolder = (ClassiyViewHolder) convertView.getTag();
				break;
			case FIND_RECOM:
				recomHolder = (RecomViewHolder) convertView.getTag();
				break;
			case FIND_READ:
				readHolder = (ReadViewHolder) convertView.getTag();
				break;
			case FIND_BOOK_GRID:
				gridHolder = (GridViewHolder) convertView.getTag();
				break;
			case FIND_TITLE:
				titleHolder = (TitleViewHolder) convertView.getTag();
				break;

			default:
				break;
			}
		}

		// At most one holder is non-null here, the one that matches the type, and each handler
		// receives it.
		switch (type) {
		case FIND_ABANNER:
			handlerBannerData(data, bannerHolder, position);
			break;
		case FIND_CLASSY_GRID://分类
			handlerClassData(data,classiyHolder,position);
			break;
		case FIND_RECOM:
			//推荐
			handlerRecomData(data,recomHolder,position);
			break;
		case FIND_READ:
			//阅读
			handlerReadData(data,readHolder,position);
			break;
		case FIND_BOOK_GRID:
			handlerBookGrid(data, gridHolder, position);
			break;
		case FIND_TITLE:
			handlerTitleData(data,titleHolder,position);
			break;
		default:
			break;
		}
		return convertView;
	}
	
	
	class BannerViewHolder {
		ImageView bannerView;
	}
	
	/**
	 * Shows the banner image and routes taps. Visibility comes from three inputs: whether a
	 * picture URL exists, the clickHide flag, and whether the ad id matches the stored
	 * FIND_BANNER_ID. For example, with clickHide 1, adId 7 and a stored id of 7, the banner is
	 * set GONE right away and stays GONE when the image arrives.
	 */
	private void handlerBannerData(final BaseRow bRow,final BannerViewHolder holder,int position) {
		RowBannerData data = (RowBannerData) bRow;
		if(data != null) {
			final String picUrl = data.getPicUrl();
			if(!TextUtils.isEmpty(picUrl)) {
				// loadImage hands back a bitmap instead of binding the ImageView, so the view is
				// made visible and filled only in the completion callback, unless the banner
				// was hidden by its click. Until the load completes, the view keeps whatever
				// visibility it had before.
				ImageLoader.getInstance().loadImage(picUrl, bannerOptions, new SimpleImageLoadingListener() {
					@Override
					public void onLoadingComplete(String imageUri, View view,
							Bitmap loadedImage) {
						super.onLoadingComplete(imageUri, view, loadedImage);
						if(data.getClickHide() != 1 || data.getAdId() != mSettings.FIND_BANNER_ID.getValue()) {
							holder.bannerView.setVisibility(View.VISIBLE);
						}
						holder.bannerView.setImageBitmap(loadedImage);
					}
				});
			} else {
				// With no picture URL the banner takes no space at all.
				holder.bannerView.setVisibility(View.GONE);
			}
			int clickhide = data.getClickHide();
			int adId = data.getAdId();
			// A banner with clickHide == 1 stays hidden when its adId equals the id stored in
			// FIND_BANNER_ID.
			if(clickhide == 1 && adId== mSettings.FIND_BANNER_ID.getValue()) {
				holder.bannerView.setVisibility(View.GONE);
			}
		} else {
			holder.bannerView.setVisibility(View.GONE);
		}
		
		// Set on every bind, so a recycled banner view always answers for its current row.
		holder.bannerView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				int clickhide = data.getClickHide();
				// Storing the ad id here is what hides this banner on later binds too, through the
				// adId check above.
				if(clickhide == 1) {
					//执行点击后隐藏
					mSettings.FIND_BANNER_ID.setValue(data.getAdId());
					holder.bannerView.setVisibility(View.GONE);
				}
				final String linkUrl = data.getLinkUrl();
				if(!TextUtils.isEmpty(linkUrl)) {
					//点击内容连接跳转到不同的网页或者函数
					//其他连接为网页，点击跳转到WebView组件
					if(linkUrl.contains("mod://")) {
						//跳转到页面
						String dispUrl = linkUrl;
						if(linkUrl.contains("main")) {
							dispUrl = "mod://qsg_page_Home@def_uri=" + linkUrl;
						}
						EventDispatcher.getInstace().dispatchEvent(dispUrl, null);
					} else {
						//跳转到图文页面
						final String shareIconUrl = data.getShareIconUrl();
						Bundle args = new Bundle();
						// The three share extras are added only when a share icon URL exists;
						// "share_url" carries that icon URL, not the link.
						if(!TextUtils.isEmpty(shareIconUrl)) {
							args.putString("share_title", data.getShareTitle());
							args.putString("share_content", data.getShareContent());
							args.putString("share_url", data.getShareIconUrl());
						}
						// The link itself always travels under "url", whether or not share extras
						// were added.
						args.putString("url", linkUrl);
						mContext.startActivityByKey(IntentAction.ACTION_WEBVIEW_PAGE,args);
					}
				}
			}
		});
		
	}
	
	/**
	 * Binds a horizontal-less grid of book covers. The row's uiName picks which shared
	 * BookCoverAdapter to use, the adapter is set on the grid before setData fills it, and a tap
	 * opens the book detail for a non-empty id. Rows with a null or empty data list keep whatever
	 * the recycled view showed before.
	 */
	private void handlerBookGrid(final BaseRow bRow,final GridViewHolder holder,int position) {
		RowCommonBook data = (RowCommonBook) bRow;
		List<DetailData> list = data.getDataList();
		if(list != null && !list.isEmpty()) {
			String uiName = data.getUiName();
			if("new".equals(uiName)) {//推荐新书
				if(mNewBookAdapter == null) {
					mNewBookAdapter = new BookCoverAdapter(mContext.getActivity(), R.layout.layout_find_item_grid_item, options);
				}
				holder.newBookGridview.setAdapter(mNewBookAdapter);
				// The listener reads through the shared adapter, not the list captured at bind
				// time, so it uses that adapter's current data.
				holder.newBookGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
											int position, long id) {
						DetailData item = (DetailData) mNewBookAdapter.getItem(position);
						if(item != null) {
							String bookId =item.getId();
							if(!TextUtils.isEmpty(bookId)) {
								FindUtils.openBookDetailFromFragment(mContext, bookId);
							}
						}
					}
				});
				mNewBookAdapter.setData(list);
			} else if("en".equals(uiName)) {//英文绘本
				if(mEnBookAdapter == null) {
					mEnBookAdapter = new BookCoverAdapter(mContext.getActivity(), R.layout.layout_find_item_grid_item, options);
				}
				holder.enBookGridview.setAdapter(mEnBookAdapter);
				holder.enBookGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
											int position, long id) {
						DetailData item = (DetailData) mEnBookAdapter.getItem(position);
						if(item != null) {
							String bookId =item.getId();
							if(!TextUtils.isEmpty(bookId)) {
								FindUtils.openBookDetailFromFragment(mContext, bookId);
							}
						}
					}
				});
				mEnBookAdapter.setData(list);
			} else if("share".equals(uiName)) {//分享绘本
				if(mShareBookAdapter == null) {
					mShareBookAdapter = new BookCoverAdapter(mContext.getActivity(), R.layout.layout_find_item_grid_item, options);
				}
				holder.shareBookGridview.setAdapter(mShareBookAdapter);
				holder.shareBookGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
											int position, long id) {
						DetailData item = (DetailData) mShareBookAdapter.getItem(position);
						if(item != null) {
							String bookId =item.getId();
							if(!TextUtils.isEmpty(bookId)) {
								FindUtils.openBookDetailFromFragment(mContext, bookId);
							}
						}
					}
				});
				mShareBookAdapter.setData(list);
			} else {
				if(mCommonGridBookAdapter == null) {
					mCommonGridBookAdapter = new BookCoverAdapter(mContext.getActivity(), R.layout.layout_find_item_grid_item, options);
				}
				// Unknown kinds also use the grid through newBookGridview, which is the same view
				// as the other two fields.
				holder.newBookGridview.setAdapter(mCommonGridBookAdapter);
				holder.newBookGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
											int position, long id) {
						DetailData item = (DetailData) mCommonGridBookAdapter.getItem(position);
						if(item != null) {
							String bookId =item.getId();
							if(!TextUtils.isEmpty(bookId)) {
								FindUtils.openBookDetailFromFragment(mContext, bookId);
							}
						}
					}
				});
				mCommonGridBookAdapter.setData(list);
			}
		}
	}

	class ClassiyViewHolder {
		ScrollGridView classiyGridview;
	}

	/**
	 * Fills the category grid through the shared mClassifyAdapter. Category id 0 gets the green
	 * label color, and a newArrival count above zero shows the new-book marker. The marker is
	 * otherwise INVISIBLE, which keeps its space in the cell.
	 */
	private void handlerClassData(BaseRow bRow,ClassiyViewHolder holder,int position) {
		RowCategoryData data = (RowCategoryData) bRow;
		if(data != null) {
			List<BookCategory> list = data.getCategory();
			if(list != null && !list.isEmpty()) {
				if(mClassifyAdapter == null) {
					mClassifyAdapter = new CommonAdapter<BookCategory>(mContext.getActivity(), R.layout.layout_grid_item_book_classify) {
						@Override
						protected void convert(ViewHolderEntity entity,
								BookCategory item, int position) {
							TextView labelTv = (TextView) entity.getView(R.id.item_classify_label_tv);
							View newArrivalV = entity.getView(R.id.item_classify_new_book_view);
							labelTv.setText(item.getLabel());
							if(item.getId() == 0) {
								labelTv.setTextColor(Color.parseColor("#30bf7a"));
							} else {
								labelTv.setTextColor(Color.parseColor("#373d37"));
							}

							if(item.getNewArrival() > 0) {
								newArrivalV.setVisibility(View.VISIBLE);
							} else {
								newArrivalV.setVisibility(View.INVISIBLE);
							}
						}
					};
				}
				
				// A uiRow of zero or less leaves the column count as it was, either the layout's
				// value or the one set on an earlier bind of the recycled view.
				int uiRow = data.getUiRow();
				if(uiRow > 0) {
					holder.classiyGridview.setNumColumns(uiRow);
				}
				holder.classiyGridview.setAdapter(mClassifyAdapter);
				holder.classiyGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
											int position, long id) {
						// The tapped category goes to the classify screen as a Parcelable under
						// "key_data".
						BookCategory item = (BookCategory) mClassifyAdapter.getItem(position);
						Bundle b = new Bundle();
						b.putParcelable("key_data", item);
						mContext.startActivityByKey(IntentAction.ACTION_BOOK_CLASSIFY,b);
					}
				});
				mClassifyAdapter.setData(list);
			}
		}
	}

	class RecomViewHolder {
		View topView;//头部
		ImageView bookIv;
		TextView bookNameTv;
		LineImageLayout scoreLayout;
		TextView bookNumTv;
		View bottomView;//尾部
	}
	
	/**
	 * Shows the first book of the row's data list as a single recommendation. Only the list's
	 * first element is used, and rows with an empty list are left unbound.
	 */
	private void handlerRecomData(BaseRow bRow,RecomViewHolder holder,int position) {
		RowCommonBook data = (RowCommonBook) bRow;
		List<DetailData> list = data.getDataList();
		if(list != null && !list.isEmpty()) {
			
			// Only the row at adapter position 2 hides its top spacer; every other recommendation
			// row shows it.
			if(position == 2) {
				holder.topView.setVisibility(View.GONE);
			} else {
				holder.topView.setVisibility(View.VISIBLE);
			}
			
			final DetailData item = list.get(0);
			//封面
			String url = item.getCover();
			if(!TextUtils.isEmpty(url)) {
				ImageLoader.getInstance().displayImage(url, holder.bookIv, options);
			} else {
				ImageLoader.getInstance().cancelDisplayTask(holder.bookIv);
				holder.bookIv.setImageResource(R.mipmap.skin_book_default);
			}
			
			//书名
			holder.bookNameTv.setText(item.getName());
			//评分
			int score = item.getScore();
			// The score strip is cleared before it is refilled because the holder is reused across
			// positions. The score is then drawn as repeated heart icons, named in braces.
			holder.scoreLayout.clearAll();
			holder.scoreLayout.setVersionInfo(true);
			String icon = Library_IcomoonIcon.ICON_ICONS_HEARTSOILD.name();
			
			holder.scoreLayout.setShow("{"+icon+"}", score);
			
			String introduction = item.getIntroduction();
			holder.bookNumTv.setText(introduction.trim());
			
			
			// INVISIBLE rather than GONE, so the last row keeps its footer space but hides the
			// divider.
			if(data.isLastItem()) {
				holder.bottomView.setVisibility(View.INVISIBLE);
			} else {
				holder.bottomView.setVisibility(View.VISIBLE);
			}
		}
	}
	
	
	class ReadViewHolder {
		View readTopView;//头部
        TextView alBorrowTv;//已借阅
		TextView addCartBtn;//加购物车
		ImageView bookIv;//书封面图
		ImageView flagIv;
		TextView bookNameTv;//书名
		FlowLayout bookTypeflayout;//关键字
		LineImageLayout scoreLayout;//评分
		TextView bookNumTv;//人气
		TextView shareNumTv;//分享人气
		View bottomView;//尾部
	}
	
	/**
	 * Binds a reading row from the first book in its list: cover, flag, borrowed marker, borrow
	 * button, labels, score, read and share counts, and footer. The position is captured for the
	 * cart call, which receives it together with the listener.
	 */
	private void handlerReadData(BaseRow bRow,ReadViewHolder holder,final int position) {
		RowCommonBook data = (RowCommonBook) bRow;
		List<DetailData> list = data.getDataList();
		if(list != null && !list.isEmpty()) {
			// The first reading row right after the "read" title hides its top spacer.
			// mReadFirstPosition is only set when that title row is bound, so before then it is 0
			// and the row at position 1 is the one affected.
			if(position ==  mReadFirstPosition +1) {
				holder.readTopView.setVisibility(View.GONE);
			} else {
				holder.readTopView.setVisibility(View.VISIBLE);
			}
			
			final DetailData item = list.get(0);
			
			//封面
			holder.bookIv.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					String cover = item.getCover();
					if(!TextUtils.isEmpty(cover)) {
						ArrayList<String> arrayList = new ArrayList<String>();
						arrayList.add(item.getCover());
						Bundle bundle = new Bundle();
						bundle.putInt("defult_index", 0);
						bundle.putStringArrayList("list_media_url", arrayList);
						mContext.startActivityByKey(IntentAction.ACTION_PICTURE_VIEWER, bundle);
					}
				}
			});
			String url = item.getCover();
			if(!TextUtils.isEmpty(url)) {
				ImageLoader.getInstance().displayImage(url, holder.bookIv, options);
			} else {
				ImageLoader.getInstance().cancelDisplayTask(holder.bookIv);
				holder.bookIv.setImageResource(R.mipmap.skin_book_default);
			}
			//flag
			String flagUrl = item.getFlagUrl();
			if(TextUtils.isEmpty(flagUrl)) {
				holder.flagIv.setVisibility(View.GONE);
			} else {
				holder.flagIv.setVisibility(View.VISIBLE);
				ImageLoader.getInstance().displayImage(flagUrl, holder.flagIv, flagOptions);
			}
			
			//绘本是否被借阅
			int isBorrow = item.getIsBorrow();
			boolean isBorrowed = (isBorrow==1 ? true : false);
			if(isBorrowed) {
				holder.alBorrowTv.setVisibility(View.VISIBLE);
			}else{
				holder.alBorrowTv.setVisibility(View.GONE);
			}
			
			//加购
			if (item.isHaveAdded()){
				//已加入
				holder.addCartBtn.setText("已加入");
				holder.addCartBtn.setTextColor(Color.parseColor("#fda127"));
				holder.addCartBtn.setBackgroundResource(R.mipmap.skin_btn_topyellow_bg);
				holder.addCartBtn.setEnabled(false);
			} else {
				//判断书籍是否已经加入购物车
				boolean isInCart = FindUtils.isInCart(mCartDBService,item.getId());
				if(isInCart) { //已加入
					//已加入
					holder.addCartBtn.setText("已加入");
					holder.addCartBtn.setTextColor(Color.parseColor("#fda127"));
					holder.addCartBtn.setBackgroundResource(R.mipmap.skin_btn_topyellow_bg);
					holder.addCartBtn.setEnabled(false);
				} else {
					//可借
					holder.addCartBtn.setText("借书");
					holder.addCartBtn.setTextColor(Color.parseColor("#1ab638"));
					holder.addCartBtn.setBackgroundResource(R.drawable.skin_btn_green_selector);
					holder.addCartBtn.setEnabled(true);
				}
			}
			
			//判断图书库存
			int stockCount = item.getStockCount();
			if(stockCount < 1) {
				holder.addCartBtn.setBackgroundDrawable(AppMaterial.BUTTON_BG_SOLID_STROKE(Color.parseColor("#dddddd")));
				holder.addCartBtn.setText("已借完");
				holder.addCartBtn.setTextColor(Color.parseColor("#bdbebd"));
				holder.addCartBtn.setEnabled(false);
			}
			// The listener is set even when the button is disabled; a disabled view does not
			// deliver clicks.
			holder.addCartBtn.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					FindUtils.addBookToCartFromFragment(mContext, item.getId(),mListener,item.getName(),position);
				}
			});
			
			
			//书名
			holder.bookNameTv.setText(item.getName());
			
			//关键字
			List<RecommendLabels> labelList = item.getLabels();
			// An empty label list makes the tag area INVISIBLE, so the row height does not change.
			if(labelList != null && !labelList.isEmpty()) {
				holder.bookTypeflayout.setVisibility(View.VISIBLE);
				EduCommonUtils.addSelfCommonTagView(holder.bookTypeflayout,labelList,Color.parseColor("#ffffff"),Color.parseColor("#adb1ae"),10,false);
			} else {
				holder.bookTypeflayout.setVisibility(View.INVISIBLE);
			}
			
			//评分
			int score = item.getScore();
			holder.scoreLayout.clearAll();
			holder.scoreLayout.setVersionInfo(true);
			String icon = Library_IcomoonIcon.ICON_ICONS_HEARTSOILD.name();
			holder.scoreLayout.setShow("{"+icon+"}", score);
			
			//人气
			int readCount = item.getReadCount();
			// Counts of zero or less hide the view entirely; a positive count is shown as text
			// next to an eye icon with 3 dp padding.
			if(readCount > 0) {
				holder.bookNumTv.setVisibility(View.VISIBLE);
				Drawable drawable = AppMaterial.getDrawable(Library_IcomoonIcon.ICON_ICONS_EYE,Color.parseColor("#989d9a"));
				holder.bookNumTv.setCompoundDrawables(drawable, null, null, null);
				holder.bookNumTv.setCompoundDrawablePadding(DeviceConfiger.dp2px(3));
				holder.bookNumTv.setText(""+readCount);
			}  else {
				holder.bookNumTv.setVisibility(View.GONE);
			}
			//分享人气
			int shareCount = item.getShareCount();
			// Same rule as the read count, but with a share icon.
			if(shareCount > 0) {
				holder.shareNumTv.setVisibility(View.VISIBLE);
				Drawable drawable = AppMaterial.getDrawable(Library_IcomoonIcon.ICON_ICONS_SHARE,Color.parseColor("#989d9a"));
				holder.shareNumTv.setCompoundDrawables(drawable, null, null, null);
				holder.shareNumTv.setCompoundDrawablePadding(DeviceConfiger.dp2px(3));
				holder.shareNumTv.setText(""+shareCount);
			} else {
				holder.shareNumTv.setVisibility(View.GONE);
			}
			
			//尾部
			if(data.isLastItem()) {
				holder.bottomView.setVisibility(View.INVISIBLE);
			} else {
				holder.bottomView.setVisibility(View.VISIBLE);
			}
		}
	}

	
	class TitleViewHolder {
	    View titleColorV;

        TextView leftTv;
        TextView rightTv;
    }
	
	/**
	 * Colors the title bar by uiName and sets the left title and the right link text. firstPositon
	 * is this row's adapter position; for a "read" title it is stored in mReadFirstPosition so the
	 * next reading row can hide its top spacer.
	 */
	private void handlerTitleData(final BaseRow bRow,TitleViewHolder holder,int firstPositon) {
		final RowCommonBook data = (RowCommonBook) bRow;
		String uiName = data.getUiName();
		
		if("tj1".equals(uiName)) {
			holder.titleColorV.setBackgroundColor(Color.parseColor("#109e59"));
		} else if("new".equals(uiName)) {
			holder.titleColorV.setBackgroundColor(Color.parseColor("#109e59"));
		} else if("en".equals(uiName)) {
			holder.titleColorV.setBackgroundColor(Color.parseColor("#f5b400"));
		} else if("read".equals(uiName)) {
			// Only takes effect once this title row has been bound, so reading rows bound earlier
			// compare against the old value.
			mReadFirstPosition = firstPositon;
			holder.titleColorV.setBackgroundColor(Color.parseColor("#12aee0"));
		} else {
			holder.titleColorV.setBackgroundColor(Color.parseColor("#109e59"));
		}
		
		holder.leftTv.setText(data.getUiTitle());
		
		// The right text gets a trailing icon drawn in gray with 3 dp padding, whatever the row's
		// uiName.
		Drawable drawable = AppMaterial.getDrawable(IcomoonIcon.ICON_UNIE603,Color.parseColor("#666666"),7,15);
		holder.rightTv.setCompoundDrawables(null, null, drawable, null);
		holder.rightTv.setCompoundDrawablePadding(DeviceConfiger.dp2px(3));
		holder.rightTv.setText(data.getUiRight());
		
		holder.rightTv.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// The ranking screen receives the row's title as its data type and the row's
				// right-hand interface URL.
				Bundle bundle = new Bundle();
				bundle.putString("key_data_type", data.getUiTitle());
				bundle.putString("key_interface_url", data.getUiRightInterface());
				mContext.startActivityByKey(IntentAction.ACTION_RANKING_NEWARRIVAL,bundle);
			}
		});
	}
	
	
	/**
	 * The three fields are filled from one view id in getView, so they point to the same grid.
	 */
	class GridViewHolder {
		ScrollGridView newBookGridview;
		ScrollGridView shareBookGridview;
		ScrollGridView enBookGridview;
	}

	
	/**
	 * Replaces the row list by reference rather than copying it, then refreshes the ListView; a
	 * null or empty list shows no rows.
	 */
	public void setData(List<BaseRow> mList) {
		this.mList = mList;
		notifyDataSetChanged();
	}
}
