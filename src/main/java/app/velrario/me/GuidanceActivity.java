/*
 * Hosts the new-user guidance flow: it loads grade, category and ability lists from the server,
 * starts with the baby info fragment, then replaces it with the category fragment and later the
 * third-step fragment, each added to the back stack. Fragments and callbacks read and write its
 * package-level fields directly as the flow's shared state. An avatar change goes from camera or
 * gallery to a clip step and then to an upload.
 */
package app.velrario.me;

import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import app.velrario.me.base.GsonCallBackHandler;
import app.velrario.me.base.IntentAction;
import app.velrario.me.base.type.GradeList;
import app.velrario.me.base.type.GuideFirstCategory;
import app.velrario.me.base.type.GuideFirstData;
import app.velrario.me.base.type.GuideFirstDataBean;
import app.velrario.me.base.type.GuideThirdData;
import app.velrario.me.common.utils.BitmapPickUtils;
import app.velrario.me.common.utils.EduUrls;
import app.velrario.me.common.utils.UploadUtils;
import app.velrario.me.common.utils.UploadUtils.UploadCallback;

import com.rentalor.appformwork.KeyboardService;
import com.rentalor.appformwork.base.BaseTitleActvity;
import com.rentalor.appformwork.core.AppFilePath;
import com.rentalor.appformwork.core.BitmapLoader;
import com.rentalor.appformwork.type.CfgCommonType;
import com.rentalor.appformwork.view.ActionSheet;
import com.rentalor.appformwork.view.ActionSheet.ActionSheetListener;
import com.rentalor.appformwork.view.ActionSheet.Builder;
import com.rentalor.appformwork.view.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 新手引导
 */
public class GuidanceActivity extends BaseTitleActvity implements ActionSheetListener{

	CircleImageView mBabyIv;
	KeyboardService	service;
	BitmapLoader mBitmapLoader;
	ArrayList<GuideFirstCategory> mClassifyData = new ArrayList<GuideFirstCategory>();
	ArrayList<GuideFirstCategory> mAbilityData = new ArrayList<GuideFirstCategory>();
	/**
	 * Grade options for the grade wheel, built by refreshView; the list stays empty until the
	 * initial request succeeds.
	 */
	List<CfgCommonType> babyClassList = new ArrayList<CfgCommonType>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Restores the camera output file, so a photo taken while the activity was being recreated
		// can still be clipped.
		if (savedInstanceState != null && savedInstanceState.getString("pictureOut") != null) {
			pictureOut = new File(savedInstanceState.getString("pictureOut"));
		}
		setContentView(R.layout.activity_circle);
		service = new KeyboardService(this); 
		mBitmapLoader = EducateApplication.getBitmapLoader(this);
		getGuideFirstData();
		// On recreation the fragment manager restores the existing fragment, so a new one is added
		// only on a fresh start.
		if (savedInstanceState == null) {
			GuideBabyInfoFragment llp = new GuideBabyInfoFragment(this);
			getSupportFragmentManager().beginTransaction().add(R.id.container, llp).commit();
		}
	}

	
	private void getGuideFirstData(){
		showLoadDialog();
		getFinalHttp().get(EduUrls.GUIDE_FIRST_URL, mGetFirstCallback);
	}
	
	private GsonCallBackHandler<GuideFirstDataBean> mGetFirstCallback = new GuideFirstDataCallback(this);
	
	/**
	 * Appends to the lists. Each grade becomes a CfgCommonType carrying its name and, as id, its
	 * value, which is the form the grade wheel takes.
	 */
	final void refreshView(GuideFirstData data){
		mClassifyData.addAll(data.getContentCategory());
		mAbilityData.addAll(data.getAbilityList());
		List<GradeList> list = data.getGradeList();
		if(list != null && !list.isEmpty()){
			for(GradeList gradeList:list){
				CfgCommonType type = new CfgCommonType();
				type.setName(gradeList.getName());
				type.setId(gradeList.getValue());
				babyClassList.add(type);
			}
		}
	}
	
	private File pictureOut;
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled camera or gallery returns here with nothing to process.
		if( resultCode == RESULT_CANCELED ) return ;
		// Request 1 is the camera. The photo is written to pictureOut rather than returned in
		// data, so the file's existence is checked before it is clipped under request code 3.
		if( requestCode == 1 ){
			if( pictureOut != null && pictureOut.exists() ){
				BitmapPickUtils.startPhotoClip(this, pictureOut.getAbsolutePath(), 3);
			}
		} else if( requestCode == 2 && data != null ){
			String path = BitmapPickUtils.pickResultFromGalleryImage(this,data);
			if( !TextUtils.isEmpty(path) ){
				BitmapPickUtils.startPhotoClip(this, path, 3);
			}
		}
	}
	
	@Override
	public void onResultReceive(int requestCode, int resultCode, Bundle resultData) {
		super.onResultReceive(requestCode, resultCode, resultData);
		if(resultData != null){
			// Request 3 is the clip result; its image is uploaded, and AvatarUploadCallback
			// handles the dialog, the toast and the preview.
			switch (requestCode) {
			case 3://回来更新图片上传任务
				String imagePath = resultData.getString("imagePath");
				if( !TextUtils.isEmpty(imagePath) ){
					UploadUtils.uploadBitmap(getFinalHttp(), new File(imagePath), uploadCallback);
				}
				break;
			}
		}
		
	}
	
	private UploadCallback uploadCallback = new AvatarUploadCallback(this);

	/**
	 * Moves to the category step; addToBackStack lets Back return to the baby info step.
	 */
	final void toNextSetpFragment(){
		GuideCategoryFragment llp = new GuideCategoryFragment(this);
		FragmentTransaction fm = getSupportFragmentManager().beginTransaction();
		fm.replace(R.id.container, llp);
		fm.setTransition(4097);
		fm.addToBackStack(null);
		fm.commit();
	}
	
	
	final void toLastSetpFragment(){
		GuideThirdStepFragment thirdFragment = new GuideThirdStepFragment(this);
		FragmentTransaction fm = getSupportFragmentManager().beginTransaction();
		fm.replace(R.id.container, thirdFragment);
		fm.setTransition(4097);
		fm.addToBackStack(null);
		fm.commit();
	}
	
	
	final void gotoHomePage(){
		startActivityByKey(IntentAction.ACTION_EDU_HOME_PAGE);
		finish();
	}
	
	
	
	String mChildCode;
	String mNickName;
	String mAvarUrl = "";
	/**
	 * 1 for boy and 2 for girl, as the checkbox listeners set it; the default of boy matches the
	 * box checked at start.
	 */
	int mSexType = 1;
	/**
	 * Set by the birthday and grade wheel listeners and read by the completeness check before
	 * saving.
	 */
	boolean isHaveBirth = false;
	boolean isHaveClass = false;
	String mClassType= "";//年级
	ArrayList<GuideThirdData> mThirdList = new ArrayList<GuideThirdData>();
	/**
	 * Only pictureOut is written to outState; the other fields above return to their defaults
	 * after recreation.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (pictureOut != null) {
			outState.putString("pictureOut", pictureOut.getAbsolutePath());
		}
	}
	@Override
	public void onOtherButtonClick(ActionSheet actionSheet, int index) {
		// Indices follow the button titles passed to showActionSheet: 0 starts the camera and 1
		// the gallery.
		switch (index) {
		case 0:
			// The target file is kept in pictureOut so onActivityResult can find the photo and
			// onSaveInstanceState can preserve it.
			pictureOut = AppFilePath.getPictureFile( BitmapPickUtils.createCameraPictureName() );
			BitmapPickUtils.startSystemCamera(this, 1, pictureOut);
			break;
		case 1:
			final Intent photoIntent = new Intent(Intent.ACTION_PICK, null);
			photoIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
			startActivityForResult(photoIntent, 2);
			break;
		}
	}
	@Override
	public void onDismiss(ActionSheet actionSheet, boolean isCancel) {
	}
	
	public void showActionSheet(String... buttons){
		setTheme(R.style.ActionSheetStyleIOS7);
		Builder acSheetBud = ActionSheet.createBuilder(this, getSupportFragmentManager())
		.setCancelButtonTitle("取消")
		.setCancelableOnTouchOutside(true);
		acSheetBud.setOtherButtonTitles(buttons);
		acSheetBud.setListener(this).show();
	}
	
	
}
