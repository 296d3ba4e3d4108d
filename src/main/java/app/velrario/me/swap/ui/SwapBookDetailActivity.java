/*
 * Shows one book's details from the DetailData passed in the launching intent and asks the server
 * for an estimate of the book at a chosen wear level. onCreate reads settings, the image loader
 * and the extras first, then initViews finds and styles the views, picks one of two action bars by
 * the "key_from_detail" flag and ends by calling bindData. bindData copies price, publish date,
 * cover and name into fields, fills the views and calls requestAssess, which posts those values
 * with the level parsed from the level row. Tapping the level row opens a wheel of "1成" to "10成"
 * choices, and onNewIntent swaps in new data and binds it again without rebuilding the views.
 */
package app.velrario.me.swap.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.velrario.me.EducateApplication;
import app.velrario.me.R;
import app.velrario.me.base.EducateSettings;
import app.velrario.me.base.IntentAction;
import app.velrario.me.common.utils.EduCommonUtils;
import app.velrario.me.common.utils.EduUrls;
import app.velrario.me.common.view.RelativeHighUIItem;
import app.velrario.me.find.type.DBBookData;
import app.velrario.me.find.type.DetailData;
import app.velrario.me.find.type.DetailPublication;
import app.velrario.me.find.type.RecommendLabels;

import com.rentalor.appformwork.base.AppMaterial;
import com.rentalor.appformwork.base.BaseTitleActvity;
import com.rentalor.appformwork.core.BitmapLoader;
import com.rentalor.appformwork.fonticon.IcomoonIcon;
import com.rentalor.appformwork.fonticon.IconifyUtils;
import com.rentalor.appformwork.fonticon.TypefaceManager;
import com.rentalor.appformwork.http.AjaxParams;
import com.rentalor.appformwork.type.CfgCommonType;
import com.rentalor.appformwork.utils.WheelViewUtil;
import com.rentalor.appformwork.view.FlowLayout;
import com.rentalor.appformwork.view.LineImageLayout;

import java.util.ArrayList;
import java.util.List;

public class SwapBookDetailActivity extends BaseTitleActvity implements View.OnClickListener {

	private ImageView coverView;
	private TextView nameView;
	private FlowLayout labelLayout;
	private TextView introView;
	private RelativeLayout scoreLayout;
	private LineImageLayout scoreImages;

	private RelativeLayout normalActionLayout;
	private RelativeLayout sharedActionLayout;

	/**
	 * Both add buttons carry the same label, built from swapListSize in initViews.
	 */
	TextView addSwapButton;
	TextView addSwapBottomButton;
	/**
	 * Null means bindData leaves every view as laid out and sends no request.
	 */
	private DetailData detailData;

	RelativeHighUIItem levelItem;
	TextView assessLabel;
	/**
	 * Set by bindData and sent by requestAssess; stays null when the book has no publication.
	 */
	String publishDate;
	String price;
	private BitmapLoader bitmapLoader;
	String name;
	String cover;
	private EducateSettings settings;
	/**
	 * True shows the shared action bar and is forwarded to the add screen from the shared add
	 * button.
	 */
	boolean fromDetail;
	DBBookData addBookData;
	/**
	 * Read once in initViews, so the button counts are not refreshed by onNewIntent.
	 */
	int swapListSize;
	/**
	 * Must run after onCreate has set settings and fromDetail, since it reads both, and it finds
	 * every view before calling bindData, which writes into them.
	 */
	private void initViews(){

		coverView = (ImageView) findViewById(R.id.detail_header_cover);
		nameView = (TextView) findViewById(R.id.detail_header_name);
		labelLayout = (FlowLayout) findViewById(R.id.detail_header_labels);
		introView = (TextView) findViewById(R.id.detail_header_intro);

		scoreLayout = (RelativeLayout) findViewById(R.id.detail_header_score_layout);
		TextView scoreLabel = (TextView) findViewById(R.id.detail_header_score_title);
		// The braced icon name is a token that IconifyUtils.addIcons at the end of this method
		// turns into an icomoon glyph.
		scoreLabel.setText("{"+IcomoonIcon.ICON_UNIE644+"}");

		scoreImages = (LineImageLayout) findViewById(R.id.detail_header_score_imgs);
		TextView indicator = (TextView) findViewById(R.id.detail_header_score_indicator);
		indicator.setText("{"+IcomoonIcon.ICON_UNIE638+"}");

		assessLabel = (TextView) findViewById(R.id.detail_header_assess_title);
		levelItem = (RelativeHighUIItem) findViewById(R.id.detail_header_assess_level);
		levelItem.getLeftIcon().setTextColor(Color.parseColor("#666666"));
		levelItem.getLeftIcon().setText("{"+IcomoonIcon.ICON_6+"}");
		// The level row's left icon is a separate view, so it gets its own addIcons call.
		IconifyUtils.addIcons(TypefaceManager.IconicTypeface.ICOMOON,levelItem.getLeftIcon());
		levelItem.setOnClickListener(this);
		TextView levelTips = (TextView) findViewById(R.id.detail_header_assess_tip);
		levelTips.setText("书籍评估说明"+" {"+IcomoonIcon.ICON_UNIE603+"}");
		levelTips.setOnClickListener(this);


		normalActionLayout = (RelativeLayout) findViewById(R.id.detail_action_layout);
		sharedActionLayout = (RelativeLayout) findViewById(R.id.detail_shared_action_layout);

		if(fromDetail == true){
			normalActionLayout.setVisibility(View.GONE);
			sharedActionLayout.setVisibility(View.VISIBLE);
		}else{
			normalActionLayout.setVisibility(View.VISIBLE);
			sharedActionLayout.setVisibility(View.GONE);
		}


		swapListSize = settings.SWAP_LIST_SIZE.getValue();
		addSwapButton = (TextView) findViewById(R.id.detail_action_addbook);
		TextView scanButton = (TextView) findViewById(R.id.detail_action_scanbook);

		addSwapButton.setBackgroundDrawable(AppMaterial.BUTTON_BG_SOLID_STROKE());
		addSwapButton.setOnClickListener(this);
		scanButton.setBackgroundDrawable(AppMaterial.BUTTON_BG_SOLID_CORNER());
		scanButton.setOnClickListener(this);

		addSwapBottomButton = (TextView) findViewById(R.id.detail_shared_action_addbook);
		addSwapBottomButton.setBackgroundDrawable(AppMaterial.BUTTON_BG_SOLID_STROKE());
		addSwapBottomButton.setOnClickListener(this);

		// For example a size of 3 gives "换书单(3)" on both buttons; zero or a negative size leaves
		// the plain label.
		if(swapListSize >0){
			addSwapButton.setText("换书单("+swapListSize+")");
			addSwapBottomButton.setText("换书单("+swapListSize+")");
		}else{
			addSwapButton.setText("换书单");
			addSwapBottomButton.setText("换书单");
		}
		IconifyUtils.addIcons(TypefaceManager.IconicTypeface.ICOMOON, scoreLabel,indicator,levelTips);

		bindData();
	}

	
	/**
	 * Takes the text before the first "成" in the level row as the level, so "8成" sends "8"; the
	 * row's text is expected to contain that character. updateFlag and the parsed level go
	 * unchanged to the callback.
	 */
	final void requestAssess(boolean updateFlag){
		String newOldText = levelItem.getRightTextView().getText().toString();
		int index = newOldText.indexOf("成");
		String level = newOldText.substring(0,index);
		Log.e("SwapBookDetail", "newOldText.substring(0,"+index+")="+level);
		showLoadDialog();
		AjaxParams params = new AjaxParams();
		params.put("level", level);
		params.put("price", price);
		params.put("publish_date", publishDate);
		
		getFinalHttp().post(EduUrls.ADD_SWAP_BOOK_ASSESS_URL, params, new SwapBookDetailRequestCallBack(this, level, updateFlag)) ;
	}
	
	/**
	 * Does nothing when detailData is null. It sets price and publishDate before calling
	 * requestAssess(false) at the end, so the request always carries the current book's values.
	 */
	private void bindData(){

		if(detailData != null){
			price = detailData.getPrice();
			DetailPublication publication = detailData.getPublication();
			// Cleared first so a rebind from onNewIntent does not keep the previous book's date.
			publishDate = null;
			if(publication != null){
				// When there is no publication, publishDate stays null for this book.
				publishDate = publication.getDate();
			}
			cover = detailData.getCover();
			name = detailData.getName();
			bitmapLoader.display(coverView, detailData.getCover(), R.drawable.ic_book_loading);
			nameView.setText(detailData.getName());
			List<RecommendLabels> labels = detailData.getLabels();
			EduCommonUtils.addSelfCommonTagView(labelLayout, labels, Color.parseColor("#ffffff"), Color.parseColor("#adb1ae"),10,true);
			introView.setText(detailData.getIntroduction().trim());
			int score = detailData.getScore();
			// A score of zero or less hides the whole score row; otherwise the icon and the score
			// are handed to scoreImages.
			if(score >0 ){
				scoreLayout.setVisibility(View.VISIBLE);
				scoreImages.setImageSize(15);
				scoreImages.setShow("{" + IcomoonIcon.ICON_4 + "}", score);
			}else{
				scoreLayout.setVisibility(View.GONE);
			}

			requestAssess(false);

		}
    }

	/**
	 * Returns ten entries named "1成" through "10成" in ascending order, the same form requestAssess
	 * parses back into a number.
	 */
	private List<CfgCommonType> buildLevelList(){
		List<CfgCommonType> data = new ArrayList<CfgCommonType>();
		for(int i=1;i<=10;i++){
			CfgCommonType valueBean = new CfgCommonType();
			valueBean.setName(i+"成");
			data.add(valueBean);
		}
		return data;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_swap_book_detail);
		setupNavigationBar(R.id.navigation_bar) ;
		addBackBtn(null);

		settings = EducateApplication.getSettings(this) ;
		bitmapLoader = EducateApplication.getBitmapLoader(this) ;
		Bundle bundle = this.getIntent().getExtras();
		// Extras must be present; a missing "key_from_detail" reads as false and gives the normal
		// action bar.
		fromDetail = bundle.getBoolean("key_from_detail");
		detailData = bundle.getParcelable("key_data");

		if(fromDetail){
			setTitle("共享图书");
		}else{
			setTitle("书本详情");
		}

		initViews();
	}

	/**
	 * Only detailData is replaced; fromDetail, the visible action bar and the list size stay as
	 * onCreate set them.
	 */
	@Override
	protected void onNewIntent(Intent intent) {

		super.onNewIntent(intent);
		Bundle bundle = intent.getExtras();
		detailData = bundle.getParcelable("key_data");
		bindData();
	}


	@Override
	public void onClick(View v) {

		switch(v.getId()){
		case R.id.detail_header_assess_level:
			SwapBookDetailCfgWheelListener listener = new SwapBookDetailCfgWheelListener(this) ;
			String oldText = levelItem.getRightTextView().getText().toString();
			// The row's current text is passed along as the wheel's current value, and the
			// listener is given this activity.
			WheelViewUtil.showSingleWheel(this, v,buildLevelList(), listener,"选择新旧程度",oldText) ;
			break;

		case R.id.detail_header_assess_tip:

			Bundle bundle_tips = new Bundle();
			bundle_tips.putString("key_title", "书籍评估");
			bundle_tips.putString("url", settings.URL_BOOKS_EVALUATE_INSTRUCTION.getValue()) ;
			startActivityByKey(IntentAction.ACTION_WEBVIEW_PAGE, bundle_tips) ;

			break;

		// Opens the add screen with no extras and closes this one; the shared add button below
		// forwards fromDetail and addBookData instead.
		case R.id.detail_action_addbook: //添加书籍
			startActivityByKey(IntentAction.ACTION_SWAP_BOOK_ADD);
			finish();
			
			break;
			
		case R.id.detail_action_scanbook: //扫码
			// Scanning leaves this screen open, unlike both add buttons.
			startActivityByKey(IntentAction.ACTION_SWAP_SCAN);
			break;
			
		case R.id.detail_shared_action_addbook: //添加书籍
			Bundle bundle = new Bundle();
	    	bundle.putBoolean("key_from_detail", fromDetail);
	    	bundle.putParcelable("key_add_book_data", addBookData);
			startActivityByKey(IntentAction.ACTION_SWAP_BOOK_ADD,bundle);
			finish();
			break;
		}


	}
	  



	  
}
