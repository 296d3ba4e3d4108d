/*
 * Edits a child's profile: avatar, nickname, relation to the user, sex, birthday and a set of
 * ability tags. onCreate asks for the ability category list; the child's stored details then come
 * in through loadChildDetail, and fillChildDetail copies them into the form and marks the matching
 * abilities. For the avatar, the user takes a photo or picks one from the gallery, the image is
 * clipped and then uploaded. The picker rows write their choice back into the row text.
 * submitChild reads that text back, checks it and posts everything to SAVE_CHILD_DATA. The state
 * shared between these steps is selectedAbilities, avatarUrl, childCode, the birth fields and
 * cameraFile.
 */
package app.velrario.me.me.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.velrario.me.EducateApplication;
import app.velrario.me.R;
import app.velrario.me.base.GsonCallBackHandler;
import app.velrario.me.common.utils.BitmapPickUtils;
import app.velrario.me.common.utils.EduUrls;
import app.velrario.me.common.utils.UploadUtils;
import app.velrario.me.common.utils.UploadUtils.UploadCallback;
import app.velrario.me.common.view.RelativeHighUIItem;
import app.velrario.me.me.type.AbilityCategrayBean;
import app.velrario.me.me.type.AbilityCategrayData;
import app.velrario.me.me.type.CapabilityIds;
import app.velrario.me.me.type.ChildDetail;
import app.velrario.me.me.type.ChildDetailBean;

import com.rentalor.appformwork.KeyboardService;
import com.rentalor.appformwork.base.AppMaterial;
import com.rentalor.appformwork.base.BaseTitleActvity;
import com.rentalor.appformwork.core.AppFilePath;
import com.rentalor.appformwork.core.BitmapLoader;
import com.rentalor.appformwork.fonticon.IcomoonIcon;
import com.rentalor.appformwork.fonticon.IconifyUtils;
import com.rentalor.appformwork.fonticon.TypefaceManager;
import com.rentalor.appformwork.http.AjaxParams;
import com.rentalor.appformwork.type.CfgCommonType;
import com.rentalor.appformwork.utils.DeviceConfiger;
import com.rentalor.appformwork.utils.MaterialUtils;
import com.rentalor.appformwork.utils.ToastUtils;
import com.rentalor.appformwork.utils.WheelViewUtil;
import com.rentalor.appformwork.view.ActionSheet;
import com.rentalor.appformwork.view.ActionSheet.ActionSheetListener;
import com.rentalor.appformwork.view.ActionSheet.Builder;
import com.rentalor.appformwork.view.FlowLayout;
import com.rentalor.appformwork.view.NoToggleCheckBox;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class AddChildActivity extends BaseTitleActvity implements View.OnClickListener, ActionSheetListener {
    
    /**
     * Used to hide the soft keyboard before each picker or sheet opens, so it does not cover them.
     */
    private KeyboardService keyboardService;
    BitmapLoader bitmapLoader;
    
    ImageView avatarView;
    TextView avatarHint;
    private EditText nickNameEdit;
    RelativeHighUIItem relationItem;
    RelativeHighUIItem sexItem;
    RelativeHighUIItem birthdayItem;
    FlowLayout abilityLayout;
    /**
     * Replaced first by the intent extra in onCreate and then by the loaded detail. It is sent
     * both with the detail request and with the save.
     */
    String childCode="";
    
    /**
     * selectedAbilities holds the same instances that are stored in abilityCategories, so the
     * contains check in createAbilityView finds them.
     */
    ArrayList<AbilityCategrayData> abilityCategories=new ArrayList<>();
    ArrayList<AbilityCategrayData> selectedAbilities=new ArrayList<>();
    private GsonCallBackHandler<AbilityCategrayBean> abilityHandler=new AbilityCallback(this);
    /**
     * Builds one ability tag. Its checked state, check icon and text color come from
     * selectedAbilities at the moment it is built. Later taps go to AbilityToggleListener, which
     * gets the button and the icon so it can update them.
     */
    @TargetApi(16) private View createAbilityView(Context context,AbilityCategrayData ability){
        View view=LayoutInflater.from(context).inflate(R.layout.item_more_content, null);
        TextView checkIcon=(TextView) view.findViewById(R.id.child_ability_check_iconId);
        checkIcon.setText("{"+IcomoonIcon.ICON_1+"}");
        IconifyUtils.addIcons(TypefaceManager.IconicTypeface.ICOMOON, checkIcon);
        checkIcon.setVisibility(View.INVISIBLE);
        
        NoToggleCheckBox chkBtn=(NoToggleCheckBox) view.findViewById(R.id.chk_btnId);
        chkBtn.setBackgroundDrawable(MaterialUtils.createCanSelectSolidStrokeBg(Color.parseColor("#999999"), Color.parseColor("#32c980")));
        // An empty drawable replaces the default check mark, so only the selectable background and
        // the icon show the state.
        chkBtn.setButtonDrawable(new BitmapDrawable());
        chkBtn.setText(ability.getLabel());
        chkBtn.setGravity(Gravity.CENTER);
        
        if(selectedAbilities.contains(ability)){
            chkBtn.setChecked(true);
            checkIcon.setVisibility(View.VISIBLE);
            chkBtn.setTextColor(Color.parseColor("#32c980"));
        }else{
            chkBtn.setChecked(false);
            checkIcon.setVisibility(View.INVISIBLE);
            chkBtn.setTextColor(Color.parseColor("#666666"));
        }
        
        
        int hPadding=DeviceConfiger.dp2px(10);
        int vPadding=DeviceConfiger.dp2px(5);
        chkBtn.setPadding(hPadding, vPadding, hPadding, vPadding);
        chkBtn.setTextSize(DeviceConfiger.dp2sp(14));
        chkBtn.setOnClickListener(new AbilityToggleListener(this,ability,chkBtn,checkIcon));
        
        
      
      
        return view;
    }
    
    
    
    
    /**
     * A value of 0 means unknown. fillChildDetail fills these fields, and onDestroy clears them.
     */
    private int birthYear,birthMonth,birthDay;
    private void showBirthdayPicker(View anchor){
        DateWheelListener dateListener=new DateWheelListener(this);
        // The wheel is prefilled only when all three parts are positive. For example, year 2015
        // with month 0 opens the wheel blank.
        if(birthYear>0&&birthMonth>0&&birthDay>0){
            WheelViewUtil.showWheelView(this, anchor, dateListener,"生日（作为私密资料）" ,birthYear+"",birthMonth+"",birthDay+"");
        }else{
            WheelViewUtil.showWheelView(this, anchor, dateListener,"生日（作为私密资料）","","","");
        }
    }

    /**
     * Copies a loaded detail into the form and into the state used by submitChild and by the
     * pickers.
     */
    void fillChildDetail(ChildDetail detail){
        avatarUrl=detail.getAvatarPicUrl();
        childCode=detail.getChildCode();
        bitmapLoader.display(avatarView, detail.getAvatarPicUrl(), R.drawable.ic_launcher);
        avatarHint.setVisibility(View.GONE);
        
        String nickName=detail.getNickName();
        if(!TextUtils.isEmpty(nickName)){
            nickNameEdit.setText(nickName);
            // Moves the cursor to the end of the restored nickname.
            nickNameEdit.setSelection(nickNameEdit.getText().length());
        }
        
        String sex="";
        int childSex=detail.getChildSex();
        // Code 1 maps to 男孩 (boy) and 2 to 女孩 (girl). Any other value leaves the sex row as it is.
        if(childSex==1){
            sex="男孩";
        }else if(childSex==2){
            sex="女孩";
        }
        String relation=detail.getCreateUserRelation();
        if(!TextUtils.isEmpty(relation)){
            relationItem.setRightText(relation);
        }
        
        if(!TextUtils.isEmpty(sex)){
            sexItem.setRightText(sex);
        }
        
        birthYear=detail.getBirthYear();
        birthMonth=detail.getBirthMonth();
        birthDay=detail.getBirthDay();
        // The date is shown without zero padding, for example 2015-3-7. submitChild later splits
        // this text on '-'.
        if(birthYear>0&&birthMonth>0&&birthDay>0){
            String birth=birthYear+"-"+birthMonth+"-"+birthDay;
            birthdayItem.setRightText(birth);
        }
        
        // Codes are matched against abilityCategories; AbilityCallback asks for this detail only
        // once the list has answered.
        List<CapabilityIds> ids=detail.getCapabilityIds();
        // Matches are appended without clearing selectedAbilities first. A code that appears twice
        // is added twice, and a code with no matching category is skipped.
        if((ids!=null)&&(!ids.isEmpty())){
            for(CapabilityIds cap:ids){
                for(AbilityCategrayData ability:abilityCategories){
                    if(cap.getCapabilityCode().equals(ability.getId())){
                        selectedAbilities.add(ability);
                    }
                }
            }
            // The tags are rebuilt only when at least one ability matched, so the right tags show
            // as checked.
            if(!selectedAbilities.isEmpty()){
                renderAbilities(abilityLayout, abilityCategories);
            }
        }
    }
    
    void renderAbilities(FlowLayout container,List<AbilityCategrayData> abilities){
        // Views are cleared before the rebuild, so calling this again does not duplicate tags. A
        // null list leaves the container empty.
        container.removeAllViews();
        if(abilities==null) return;
        for(int i=0;i<abilities.size();i++){
            AbilityCategrayData ability=abilities.get(i);
            View v=createAbilityView(container.getContext(), ability);
           container.addView(v);
        }
    }

    private void loadAbilityCategories(){
        showLoadDialog();
        // The category list is asked for with the query parameter type=2.
        String url=EduUrls.getUrlAppendPath(EduUrls.COMMON_ABILITY_CATEGARY_URL,new BasicNameValuePair("type","2"));
        getFinalHttp().get(url, abilityHandler);
    }

    private void showSexPicker(View anchor){
        CfgWheelSelectListener listener=new CfgWheelSelectListener(this);
        // The row's current text is passed as the preselected value. It is empty until a sex is
        // chosen or loaded.
        String sex=sexItem.getRightTextView().getText().toString();
        List<CfgCommonType> sexs=new ArrayList<>();
        CfgCommonType cct=new CfgCommonType();
        cct.setName("男孩");
        sexs.add(cct);
        
        cct=new CfgCommonType();
        cct.setName("女孩");
        sexs.add(cct);
        WheelViewUtil.showSingleWheel(this, anchor, sexs,listener , "性别", sex);
    }
    
    /**
     * Binds the form views. The avatar, relation, sex, birthday and submit views all use this
     * activity as their click listener, and onClick tells them apart by id.
     */
    private void initViews(){
        RelativeLayout avatarLayout=(RelativeLayout) findViewById(R.id.child_avatar_layoutId);
        avatarLayout.setOnClickListener(this);
        avatarView=(ImageView) findViewById(R.id.child_avatar_viewId);
        avatarHint=(TextView) findViewById(R.id.child_avatar_hintId);
        
        nickNameEdit=(EditText) findViewById(R.id.child_nick_name_edittextId);
        
        relationItem=(RelativeHighUIItem) findViewById(R.id.child_relation_me_rid);
        relationItem.setOnClickListener(this);
        
        sexItem=(RelativeHighUIItem) findViewById(R.id.child_sex_rid);
        sexItem.setOnClickListener(this);
        
        birthdayItem=(RelativeHighUIItem) findViewById(R.id.child_birth_private_rid);
        birthdayItem.setOnClickListener(this);
        
        abilityLayout=(FlowLayout) findViewById(R.id.child_ability_layoutId);
        
        TextView editBtn=(TextView) findViewById(R.id.create_child_edit_btnId);
        editBtn.setBackgroundDrawable(AppMaterial.BUTTON_BG_SOLID_CORNER());
        editBtn.setOnClickListener(this);
        
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The camera file path is restored first, so that a camera result delivered after
        // recreation can still find the photo.
        if (savedInstanceState != null && savedInstanceState.getString("cameraFile") != null) {
            cameraFile = new File(savedInstanceState.getString("cameraFile"));
        }
        setContentView(R.layout.activity_act_add_child);
        setupNavigationBar(R.id.various_titlebar_btnId);
        setTitle("孩子资料");
        addBackBtn(null);
        keyboardService=new KeyboardService(this);
        bitmapLoader=EducateApplication.getBitmapLoader(this);
        
        // The intent must carry extras. The value under key_child_code becomes the child to load.
        childCode=this.getIntent().getExtras().getString("key_child_code");
        // Only the category list is requested here. The child's details follow later through
        // loadChildDetail.
        loadAbilityCategories();
        initViews();
        
        
    }
    
    private void submitChild(){
        if(validateInput()){
            showLoadDialog();
            String date=birthdayItem.getRightTextView().getText().toString();
            // validateInput has already required a '-' in the birthday text, so the split always
            // runs. For example, 2015-3-7 gives birth_year 2015, birth_month 3 and birth_day 7.
            String[] dates=new String[3];
            if(!TextUtils.isEmpty(date)){
                dates=date.split("-");
            }
            // Any text other than 男孩, including an empty row, sends sex 2.
            int sex=1;
            String sexStr=sexItem.getRightTextView().getText().toString();
            if("男孩".equals(sexStr)){
                sex=1;
            }else{
                sex=2;
            }
            
            AjaxParams params=new AjaxParams();
            params.put("avatar_pic_url", avatarUrl);
            params.put("birth_day", dates[2]);
            params.put("birth_month", dates[1]);
            params.put("birth_year", dates[0]);
            params.put("capability_ids", getCapabilityIdsString());
            params.put("child_age", "5");
            params.put("child_code", childCode);
            params.put("child_sex", sex+"");
            params.put("nick_name", nickNameEdit.getText().toString());
            // The relation is sent exactly as the row shows it; validateInput does not check it.
            params.put("user_relation", relationItem.getRightTextView().getText().toString());
            getFinalHttp().post(EduUrls.SAVE_CHILD_DATA, params, new SaveChildCallBack(AddChildActivity.this));
        }
    }
    
    /**
     * Needs an avatar URL, a nickname, at least one ability and a '-' in the birthday text. Sex
     * and relation are not checked. Any failure shows the same single toast.
     */
    private boolean validateInput(){
        boolean pass=true;
        
        String date=birthdayItem.getRightTextView().getText().toString();
        if(TextUtils.isEmpty(avatarUrl)
                ||TextUtils.isEmpty(nickNameEdit.getText().toString())
                ||TextUtils.isEmpty(getCapabilityIdsString())
                ||!date.contains("-")){
            
            pass=false;
        }
        
        if(!pass){
            ToastUtils.showMsg(this, "请完善孩子资料");
        }
        
        return pass;
    }
    
    /**
     * Joins the ids of the selected abilities with commas. For example, ids 3 and 7 give "3,7".
     * With no selection it returns an empty string, which makes validateInput fail.
     */
    private String getCapabilityIdsString(){
        String result="";
        if(selectedAbilities.isEmpty()){
            
        }else{
            StringBuffer sb=new StringBuffer();
            for(AbilityCategrayData data:selectedAbilities){
                sb.append(data.getId()+",");
            }
            // This removes the trailing comma. The branch runs only when at least one id was
            // appended, so the buffer is never empty here.
            sb.deleteCharAt(sb.length()-1);
            result=sb.toString();
        }
        return result;
    }
    
    private GsonCallBackHandler<ChildDetailBean> detailHandler=new ChildDetailCallBack(this);
    /**
     * Public so that a response handler can start it. It uses whatever childCode holds at the
     * moment of the call.
     */
    public void loadChildDetail(){
        showLoadDialog();
        String url=EduUrls.getUrlAppendPath(EduUrls.CHILD_DETAIL_INFO_GET,new BasicNameValuePair("child_code", childCode));
        getFinalHttp().get(url, detailHandler);
    }
    
    @Override
    public void onClick(View v) {
        switch(v.getId()){
        case R.id.create_child_edit_btnId:
            submitChild();
            break;
        case R.id.child_avatar_layoutId:
            keyboardService.hideKeyboard(v);
            // The order of the titles sets the indexes in onOtherButtonClick: 0 is the camera and
            // 1 is the gallery.
            showPhotoSourceSheet("拍照","从相册选择");
            break;
        case R.id.child_relation_me_rid:
            keyboardService.hideKeyboard(v);
            CfgWheelConfirmListener relationListener=new CfgWheelConfirmListener(this);
            String relation=relationItem.getRightTextView().getText().toString();
            List<CfgCommonType> relations=new ArrayList<>();
            CfgCommonType cct=new CfgCommonType();
            cct.setName("爸爸");
            relations.add(cct);
            
            cct=new CfgCommonType();
            cct.setName("妈妈");
            relations.add(cct);
            
            cct=new CfgCommonType();
            cct.setName("亲戚");
            relations.add(cct);
            // Three fixed options; the current row text is preselected, and
            // CfgWheelConfirmListener receives the choice.
            WheelViewUtil.showSingleWheel(this, v, relations,relationListener , "我是宝贝的", relation);
            break;
        case R.id.child_sex_rid:
            keyboardService.hideKeyboard(v);
            showSexPicker(v);
            break;
        case R.id.child_birth_private_rid:
            keyboardService.hideKeyboard(v);
            showBirthdayPicker(v);
            break;
        }
        
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the stored birth date together with the activity.
        birthDay=birthMonth=birthYear=0;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The path is saved so that onCreate can rebuild cameraFile if the activity is recreated
        // while the camera app is open.
        if (cameraFile != null) {
            outState.putString("cameraFile", cameraFile.getAbsolutePath());
        }
    }

    private File cameraFile;
    public void showPhotoSourceSheet(String... otherButton){
        // The theme is set before the builder is created, so the sheet picks up this style.
        setTheme(R.style.ActionSheetStyleIOS7);
        Builder builder = ActionSheet.createBuilder(this, getSupportFragmentManager())
                .setCancelButtonTitle("取消")
                .setCancelableOnTouchOutside(true);
        
        builder.setOtherButtonTitles(otherButton);
        builder.setListener(this).show();
    }

    // request codes: 1 camera, 2 gallery, 3 photo clip
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled camera, gallery or clip result is ignored, and cameraFile is kept.
        if (resultCode == RESULT_CANCELED) return ;
        
        if(requestCode==1){
            // The photo is clipped only if the camera actually wrote the file. The clip result
            // comes back through onResultReceive with code 3.
            if(cameraFile!=null&&cameraFile.exists()){
                BitmapPickUtils.startPhotoClip(this,cameraFile.getAbsolutePath(), 3);
            }
        }else if(requestCode==2){
            // The gallery result is resolved to a file path. A missing intent or an empty path
            // ends the flow without clipping.
            if(data==null)return;
            String pickImagePath=BitmapPickUtils.pickResultFromGalleryImage(this, data);
            if(!TextUtils.isEmpty(pickImagePath)){
                BitmapPickUtils.startPhotoClip(this, pickImagePath, 3);
            }
        }
    }

    @Override
    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {
        
    }

    @Override
    public void onOtherButtonClick(ActionSheet actionSheet, int index) {
        Intent pickIntent;
        switch(index){
        case 0:
            // A new file is made for each capture and stored before the camera starts. This lets
            // onActivityResult and onSaveInstanceState find it.
            cameraFile=AppFilePath.getPictureFile(BitmapPickUtils.createCameraPictureName());
            BitmapPickUtils.startSystemCamera(this, 1, cameraFile);
            break;
        case 1:
            // ACTION_PICK on the external image store limits the choice to images.
            pickIntent = new Intent(Intent.ACTION_PICK, null);
            pickIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            startActivityForResult(pickIntent, 2);
            break;
        }
    }
    
    /**
     * A single adapter instance serves every avatar upload from this screen.
     */
    private UploadCallback uploadCallback=new UploadCallbackAdapter(this);
    @Override
    public void onResultReceive(int resultCode, int resultData, Bundle bundle) {
        super.onResultReceive(resultCode, resultData, bundle);
        // A result without a bundle carries no image path and is ignored.
        if(bundle==null)return;
        switch(resultCode){
        // Code 3 matches the request code given to startPhotoClip. The clipped image path is read
        // from imagePath and then uploaded.
        case 3:
            String clipedPath=bundle.getString("imagePath");
            if(!TextUtils.isEmpty(clipedPath)){
                File imageFile=new File(clipedPath);
                UploadUtils.uploadBitmap(getFinalHttp(), imageFile, uploadCallback);
            }
            break;
        }
    }
    /**
     * Filled from a loaded detail and sent as avatar_pic_url. validateInput blocks submission
     * while it is empty.
     */
    String avatarUrl="";

}
