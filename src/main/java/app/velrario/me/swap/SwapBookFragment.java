/*
 * Shows the book-sharing home page inside a fragment: exchange totals, the user's points and
 * books, an optional ad banner, and actions to add a book, list records or call the exchange
 * phone. onAttach builds the image options and onViewCreated loads settings and binds the views.
 * onResume requests the data each time the fragment resumes. SwapBookCallback stores the result in
 * shareBean and calls refreshView, and SwapBookImageListener shows the banner once its picture
 * arrives. No load dialog is shown.
 */
package app.velrario.me.swap;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.velrario.me.EducateApplication;
import app.velrario.me.R;
import app.velrario.me.base.EducateSettings;
import app.velrario.me.base.IntentAction;
import app.velrario.me.common.type.AppAdBanner;
import app.velrario.me.common.utils.EduCommonUtils;
import app.velrario.me.common.utils.EduUrls;
import app.velrario.me.common.view.RelativeHighUIItem;
import app.velrario.me.swap.type.CurrentUser;
import app.velrario.me.swap.type.ExchangeTotal;
import app.velrario.me.swap.type.ShareBeanData;

import com.rentalor.appformwork.base.BaseTitleSelfFragment;
import com.rentalor.appformwork.core.EventDispatcher;
import com.rentalor.appformwork.fonticon.IcomoonIcon;
import com.rentalor.appformwork.fonticon.IconifyUtils;
import com.rentalor.appformwork.fonticon.TypefaceManager;
import com.rentalor.appformwork.utils.DeviceConfiger;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 
 * 类详细描述：
 * 一个用于图书交换的Fragment子页面
 *
 */
public class SwapBookFragment extends BaseTitleSelfFragment  implements View.OnClickListener{
	
	private TextView totalText;
    /**
     * SwapBookCallback sets this field after a load. It is null until the first successful
     * response and is replaced on each later one.
     */
    ShareBeanData shareBean;
	private RelativeHighUIItem pointItem,booksItem;
	/**
	 * This field is package-private so SwapBookImageListener can set its picture. Its tag holds
	 * the AppAdBanner from refreshView.
	 */
	ImageView bannerView;
    private DisplayImageOptions imageOptions;
	private EducateSettings settings;

	
	private void loadShareData(){
		getFinalHttp().get(EduUrls.SHARE_HOME_PAGE_URL,new SwapBookCallback(this));
	}
	
	private void handleBannerClick(AppAdBanner adBanner){
		if(adBanner.getClickHide()==1){
			//点击隐藏
			settings.SWAP_BANNER_ID.setValue(adBanner.getAdId());
			bannerView.setVisibility(View.GONE);
		}
		String adLinkUrl=adBanner.getLinkUrl();
		if(!TextUtils.isEmpty(adLinkUrl)){
			if(adLinkUrl.contains("mod://")){
				//点击的内部的连接,通过分发器点击
				if(adLinkUrl.contains("main")){
					//跳转到主页,需要小小的处理一下才行
					adLinkUrl="mod://qsg_page_Home@def_uri="+adLinkUrl;
				}
				EventDispatcher.getInstace().dispatchEvent(adLinkUrl,null);
			}else{
				//外部连接,跳转网页处理
				Bundle bundle=new Bundle();
				bundle.putString("url", adLinkUrl);
				startActivityByKey(IntentAction.ACTION_WEBVIEW_PAGE,bundle);
			}
		}
	}
	
	/**
	 * Copies shareBean onto the views. Parts whose object is null are skipped and keep the text
	 * from an earlier load.
	 */
	final void refreshView(){
		if(shareBean!=null){
			//联系电话直接更新,无需校验
			String phone= shareBean.getExchangeOrderTelphone();
			if(!TextUtils.isEmpty(phone)){
				settings.SWAP_PAGE_PHONE.setValue(phone);
			}
			//check the advertisement
			AppAdBanner adBanner=shareBean.getAdBanner();
			if(adBanner!=null){
				String imageUrl=adBanner.getPicUrl();
				if(!TextUtils.isEmpty(imageUrl)){
					bannerView.setTag(adBanner);
					// The picture loads asynchronously; SwapBookImageListener makes the banner
					// visible when the load completes.
					ImageLoader.getInstance().loadImage(imageUrl,imageOptions,new SwapBookImageListener(this));
				}else{
					//没有图片URL,直接隐藏
					bannerView.setVisibility(View.GONE);
				}
				//检查点击隐藏
				if(adBanner.getClickHide()==1&&adBanner.getAdId()==settings.SWAP_BANNER_ID.getValue()){
					// Hides the banner if the user already closed this same ad. For example,
					// stored id 7 hides ad 7 but not a new ad 8.
					bannerView.setVisibility(View.GONE);
				}
			}else{
				//没有Banner的对象,那么就间接隐藏
				bannerView.setVisibility(View.GONE);
			}
			//交换图书总数
			ExchangeTotal exchangeTotal=shareBean.getExchangeTotal();
			if(exchangeTotal!=null){
				String format=getResources().getString(R.string.swap_peple_book);
				// The counts are formatted as strings; 12 people and 30 books become "12" and
				// "30".
				totalText.setText(""+String.format(format, exchangeTotal.getNumberOfPeople()+"",exchangeTotal.getNumberOfBooks()+""));
			}
			//更新用户数据
			CurrentUser eduUser=shareBean.getCurrentUser();
			if(eduUser!=null){
				pointItem.setRightText(eduUser.getPointAmount()+"");
				booksItem.setRightText(eduUser.getBooksCount()+"");
			}
		}
	}


	/**
	 * Looks up views through getView, so it needs the view returned by onCreateView. refreshView
	 * and onClick rely on the fields it sets.
	 */
	private void initViews(){
		LinearLayout addLayout=(LinearLayout)getView().findViewById(R.id.my_add_book);
		LinearLayout swapPhoneLayout=(LinearLayout)getView().findViewById(R.id.swap_bottom_phone);
		addLayout.setOnClickListener(this);
		swapPhoneLayout.setOnClickListener(this);
		TextView addIcon=(TextView)getView().findViewById(R.id.add_icon);
		TextView phoneIcon=(TextView)getView().findViewById(R.id.phone_image);
		addIcon.setText("{"+IcomoonIcon.ICON_18+"}");
		phoneIcon.setText("{"+IcomoonIcon.ICON_28.toString()+"}");
		IconifyUtils.addIcons(TypefaceManager.IconicTypeface.ICOMOON,addIcon,phoneIcon);
		totalText=(TextView)getView().findViewById(R.id.swap_books_total);
		pointItem=(RelativeHighUIItem)getView().findViewById(R.id.my_point_total);
		booksItem=(RelativeHighUIItem)getView().findViewById(R.id.my_point_books);
		// Only the books item gets a click listener; the points item has none, and its arrow is
		// hidden below.
		booksItem.setOnClickListener(this);
		pointItem.getLeftIcon().setVisibility(View.VISIBLE);
		pointItem.getLeftIcon().setText("{"+IcomoonIcon.ICON_UNIE638.name()+"}");
		pointItem.getLeftIcon().setTextColor(Color.parseColor("#666666"));
		pointItem.getLeftIcon().setTextSize(DeviceConfiger.dp2sp(16));
		booksItem.getLeftIcon().setVisibility(View.VISIBLE);
		booksItem.getLeftIcon().setText("{"+IcomoonIcon.ICON_UNIE65D+"}");
		booksItem.getLeftIcon().setTextColor(Color.parseColor("#666666"));
		//整个列表项目的字体大小
		pointItem.getRightArrow().setVisibility(View.GONE);
		pointItem.getRightTextView().setTextColor(Color.parseColor("#32c980"));
		pointItem.getRightTextView().setTextSize(DeviceConfiger.dp2sp(16));
		booksItem.getRightTextView().setTextColor(Color.parseColor("#999999"));
		//Icon加载
		IconifyUtils.addIcons(TypefaceManager.IconicTypeface.ICOMOON,pointItem.getLeftIcon(),booksItem.getLeftIcon());
		bannerView=(ImageView)getView().findViewById(R.id.swap_banner);
		bannerView.setOnClickListener(this);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		 // Built at attach time so the options exist before refreshView can start a banner load.
		 imageOptions=new DisplayImageOptions.Builder()
		 .showImageOnLoading(R.drawable.appwallicon).cacheInMemory(true)
		 .bitmapConfig(Bitmap.Config.RGB_565).build();
	}

	@Override
	public void onClick(View v) {
		int viewID=v.getId();
		switch (viewID) {
		case R.id.my_add_book:
			// Adding a book and opening the record list go ahead only when
			// EduCommonUtils.isHaveLogined returns true.
			if(EduCommonUtils.isHaveLogined(this,settings)){
				startActivityByKey(IntentAction.ACTION_SWAP_BOOK_ADD);
			}
			break;
		case R.id.swap_bottom_phone:
			// Before the first load shareBean is null, so the phone button does nothing.
			if(shareBean!=null){
				PhoneCallHelper.showCallDialog(getActivity(), shareBean.getExchangeOrderTelphone());
			}
			break;
		case R.id.my_point_books:
			if(EduCommonUtils.isHaveLogined(this,settings)){
				startActivityByKey(IntentAction.ACTION_SWAP_RECORD_LIST);
			}		
			break;
		case R.id.swap_banner:
			//点击Banner
			Object bannerObject=v.getTag();
			// The tag exists only after refreshView found a picture URL, so clicks before that are
			// ignored.
			if(bannerObject!=null){
				AppAdBanner adBanner=(AppAdBanner)bannerObject;
				handleBannerClick(adBanner);
			}
			break;
		}
	}
	
	 /*
     *  因为这里是基于Fragment的应用，下面通过onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)方法获得一个layout后，返回这个layout作为这个fragment的显示。
     */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		 // The layout is inflated without a parent and returned unattached; the fragment framework
		 // places it.
		 View rootview = inflater.inflate(R.layout.swap_fragment, null);
		 return rootview;
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		 super.onViewCreated(view, savedInstanceState);
		 // settings is assigned before onResume starts the load, so refreshView and onClick can
		 // use it.
		 settings = EducateApplication.getSettings(getActivity());
		 initViews();
	}


	@Override
	public void onResume() {
		super.onResume();
		// The data is fetched again every time the fragment comes back to the foreground, for
		// example after leaving the add-book screen.
		loadShareData();
	}
	
	
	

}
