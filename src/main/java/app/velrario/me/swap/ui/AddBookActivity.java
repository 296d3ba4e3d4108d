/*
 * Collects a book's name, condition level, publish date, price and cover photo, then posts the
 * level, price and publish date to the swap-book assess URL. Tapping the level, date or picture
 * row hides the keyboard and opens a wheel picker or an action sheet. The sheet starts either the
 * camera (request 1), which writes into pictureFile, or the gallery (request 2). onActivityResult
 * uploads whichever image comes back through the shared uploadCallback. submit refuses to post
 * until imageUrl and every text field are non-empty. pictureFile's path is kept in the saved
 * instance state, so a camera result can still be found after the activity is recreated.
 */
package app.velrario.me.swap.ui;

import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.velrario.me.EducateApplication;
import app.velrario.me.R;
import app.velrario.me.common.utils.BitmapPickUtils;
import app.velrario.me.common.utils.EduUrls;
import app.velrario.me.common.utils.UploadUtils;
import app.velrario.me.common.utils.UploadUtils.UploadCallback;
import app.velrario.me.common.view.RelativeHighUIItem;

import com.rentalor.appformwork.KeyboardService;
import com.rentalor.appformwork.base.AppMaterial;
import com.rentalor.appformwork.base.BaseTitleActvity;
import com.rentalor.appformwork.core.AppFilePath;
import com.rentalor.appformwork.core.BitmapLoader;
import com.rentalor.appformwork.http.AjaxParams;
import com.rentalor.appformwork.type.CfgCommonType;
import com.rentalor.appformwork.utils.ToastUtils;
import com.rentalor.appformwork.utils.WheelViewUtil;
import com.rentalor.appformwork.view.ActionSheet;
import com.rentalor.appformwork.view.ActionSheet.ActionSheetListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AddBookActivity extends BaseTitleActvity implements View.OnClickListener,ActionSheetListener{
	BitmapLoader bitmapLoader;
	
	private KeyboardService keyboardService;
	
	private RelativeLayout pictureLayout;
	private EditText nameEdit;
	private EditText priceEdit;
	
	ImageView coverImage;
	TextView pictureHint;
	/**
	 * Checked by submit: a null or empty value blocks submission and shows the 请完善书本信息 toast.
	 */
	String imageUrl;
	RelativeHighUIItem levelItem;
	RelativeHighUIItem publishDateItem;
	
	/**
	 * Target file for the camera: set in onOtherButtonClick and read back in onActivityResult
	 * under request code 1.
	 */
	private File pictureFile;
	/**
	 * A single callback instance built with this activity serves both camera and gallery uploads.
	 */
	private UploadCallback uploadCallback = new AddBookUploadCallBack(this);
	
	private void initViews(){
	
		nameEdit=(EditText) findViewById(R.id.add_book_name_edit);
		levelItem=(RelativeHighUIItem) findViewById(R.id.add_book_old_layout);
		levelItem.setOnClickListener(this);
		
		publishDateItem=(RelativeHighUIItem) findViewById(R.id.add_book_publishDate_layout);
		publishDateItem.setOnClickListener(this);
		
		priceEdit=(EditText) findViewById(R.id.add_book_price_edit);
		
		pictureLayout=(RelativeLayout) findViewById(R.id.add_book_picture_layout);
		pictureLayout.setOnClickListener(this);
		
		coverImage=(ImageView) findViewById(R.id.add_book_cover_img);
		pictureHint=(TextView) findViewById(R.id.add_book_fill_hint);
		
		TextView confirmBtn=(TextView) findViewById(R.id.add_book_confirm);
		confirmBtn.setBackgroundDrawable(AppMaterial.BUTTON_BG_SOLID_CORNER());
		confirmBtn.setOnClickListener(this);
	}
	
	
	
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Only the path is saved, and onCreate rebuilds the File from it before the layout is set
		// up.
		if (pictureFile != null) {
			outState.putString("pictureFile", pictureFile.getAbsolutePath());
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// If the key is missing, pictureFile stays null, and a later camera result then fails the
		// exists check in onActivityResult.
		if (savedInstanceState != null && savedInstanceState.getString("pictureFile") != null) {
			pictureFile = new File(savedInstanceState.getString("pictureFile"));
		}
		setContentView(R.layout.velrario_add_book);
		setupNavigationBar(R.id.velrario_custom_nav_bar);
		
		setTitle("添加书籍");
		addBackBtn(null);
		keyboardService=new KeyboardService(this);
		bitmapLoader=EducateApplication.getBitmapLoader(this);
		initViews();
	}
	
	
	private void showPublishDatePicker(View v){
		// The picker is anchored to the tapped row v, and the selection is handled by
		// AddBookDateWheelListener.
		WheelViewUtil.showWheelView(this, v, new AddBookDateWheelListener(this), "选择出版日期","", "", "");
	}
	
	/**
	 * Reads every input straight from the views, so whatever the rows show at tap time is what
	 * gets validated and sent.
	 */
	private void submit(){
		String bookName=nameEdit.getText().toString();
		String newOldText=levelItem.getRightTextView().getText().toString();
		String publishDateText=publishDateItem.getRightTextView().getText().toString();
		String priceText=priceEdit.getText().toString();
		
		
		if(TextUtils.isEmpty(imageUrl)||
		   TextUtils.isEmpty(bookName)||
		   TextUtils.isEmpty(newOldText)||
		   TextUtils.isEmpty(publishDateText)||
		   TextUtils.isEmpty(priceText)){
			ToastUtils.showMsg(this, "请完善书本信息");
			return;
		}
		
		// Level rows read like 8成新 (see buildLevelList): indexOf returns 1 and substring keeps 8.
		// For 10成新 the index is 2 and 10 is kept, so only the number is posted.
		int index=newOldText.indexOf("成");
		newOldText=newOldText.substring(0,index);
		Log.e("dbg", "newOldText.substring(0,"+index+")="+newOldText);
		// The loading dialog is shown just before the request. The book name is not a post
		// parameter, but it is handed to AddBookRequestCallBack together with the level, price and
		// date.
		showLoadDialog();
		
		AjaxParams params=new AjaxParams();
		params.put("level", newOldText);
		params.put("price", priceText);
		params.put("publish_date", publishDateText);
		getFinalHttp().post(EduUrls.ADD_SWAP_BOOK_ASSESS_URL, params, new AddBookRequestCallBack(this, bookName, newOldText, priceText, publishDateText));
		
	}
	
	private void showLevelPicker(View v){
		AddBookCfgWheelListener bookCfgWheelListener=new AddBookCfgWheelListener(this);
		String newOldText=levelItem.getRightTextView().getText().toString();
		// The row's current text is passed as the preselected value, so reopening the picker
		// starts on the previous choice.
		WheelViewUtil.showSingleWheel(this, v, buildLevelList(), bookCfgWheelListener, "选择新旧程度",newOldText);
	}
	/**
	 * Builds ten entries, 1成新 through 10成新, in ascending order; only the name is set on each
	 * CfgCommonType.
	 */
	private List<CfgCommonType> buildLevelList(){
		List<CfgCommonType> cacheList=new ArrayList<CfgCommonType>();
		for(int i=1;i<=10;i++){
			CfgCommonType levelType=new CfgCommonType();
			levelType.setName(i+"成新");
			cacheList.add(levelType);
		}
		return cacheList;
	}
	
	
	/**
	 * The style is applied to this activity before the builder is created. The order of btnText
	 * fixes the indices that onOtherButtonClick receives.
	 */
	public void showPictureSheet(String...btnText){
		//需要设置风格
		setTheme(R.style.ActionSheetStyleiOS6);
		ActionSheet.Builder slBuilder=ActionSheet.createBuilder(this, getSupportFragmentManager());
		slBuilder.setCancelButtonTitle("取消");
		slBuilder.setCancelableOnTouchOutside(true);

		slBuilder.setOtherButtonTitles(btnText);
		slBuilder.setListener(this).show();
	}
	
	@Override  
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {  
        super.onActivityResult(requestCode, resultCode, data);  
        String bitmapPath=null;
        // Result code 0 is Activity.RESULT_CANCELED, so a cancelled camera or gallery returns
        // without uploading.
        if (resultCode == 0)//取消返回或发生错误
            return;  
        if (requestCode == 1) {
           // The camera writes into pictureFile rather than returning data, so the file must exist
           // before it is uploaded.
           if(pictureFile!=null&&pictureFile.exists()){
        	   Log.e("dbg", "pictureOut.getAbsolutePath()="+pictureFile.getAbsolutePath());
        	   bitmapPath=pictureFile.getAbsolutePath();
        	   UploadUtils.uploadBitmap(getFinalHttp(), new File(bitmapPath), uploadCallback);
           }
           
        }else if(requestCode==2){
        	if(data!=null){
        		// Gallery results carry a content Uri in data, which BitmapPickUtils turns into a
        		// file path. An empty path skips the upload.
        		bitmapPath=BitmapPickUtils.pickResultFromGalleryImage(this, data);
        		Log.e("dbg", "bitmapPath="+bitmapPath);
        		if(!TextUtils.isEmpty(bitmapPath)){
        			UploadUtils.uploadBitmap(getFinalHttp(), new File(bitmapPath), uploadCallback);
        		}
        	}
        }

    } 
	
	
	/**
	 * Every row except confirm hides the soft keyboard before opening its picker or sheet.
	 */
	@Override
	public void onClick(View v) {
		switch(v.getId()){
			case R.id.add_book_old_layout:
				keyboardService.hideKeyboard(v);
				showLevelPicker(v);
				break;
			case R.id.add_book_publishDate_layout:
				keyboardService.hideKeyboard(v);
				showPublishDatePicker(v);
				break;
			case R.id.add_book_picture_layout:
				keyboardService.hideKeyboard(v);
				showPictureSheet("拍照","从相册选择");
				break;
			case R.id.add_book_confirm:
				submit();
				break;
		}
	}



	@Override
	public void onOtherButtonClick(ActionSheet actionSheet, int index) {
		switch(index){
			case 0:
				// Each camera launch gets a freshly named file, stored in pictureFile, which
				// onSaveInstanceState keeps across recreation.
				pictureFile = AppFilePath.getPictureFile(BitmapPickUtils.createCameraPictureName());
				BitmapPickUtils.startSystemCamera(this, 1, pictureFile);
				break;
			case 1:
				// ACTION_PICK is limited to external image content, and request code 2 routes the
				// result to the gallery branch of onActivityResult.
				Intent i = new Intent(Intent.ACTION_PICK,null);
                i.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");  
                startActivityForResult(i, 2);  
				break;
		}
	}



	@Override
	public void onDismiss(ActionSheet actionSheet, boolean invoked) {
		
	}
	



}
