/*
 * First guidance step, where the user enters the baby's avatar, nickname, sex, birthday and grade.
 * Pickers and listeners write their choices into the host activity's shared fields. Submitting
 * checks that nickname, birthday and grade are present, then sends everything as query parameters
 * of a GET whose reply SaveInfoCallback handles. Cancel skips the whole guidance and goes home.
 */
package app.velrario.me;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.velrario.me.common.utils.EduUrls;

import com.rentalor.appformwork.base.AppMaterial;
import com.rentalor.appformwork.fonticon.IcomoonIcon;
import com.rentalor.appformwork.utils.ToastUtils;
import com.rentalor.appformwork.utils.WheelViewUtil;
import com.rentalor.appformwork.utils.WheelViewUtil.OnCfgWheelListener;
import com.rentalor.appformwork.utils.WheelViewUtil.OnWheelViewListener;
import com.rentalor.appformwork.view.CircleImageView;

import org.apache.http.message.BasicNameValuePair;

/**
 * 宝贝认证
 */
@SuppressLint("ValidFragment")
public class GuideBabyInfoFragment extends Fragment implements OnClickListener {

	/**
	 * The activity comes from the constructor or from attachment; this step reads and writes its
	 * shared fields directly.
	 */
	GuidanceActivity		activity;
		EditText nickNameEdit;
	 TextView birthdayText;
	 TextView gradeText;
	
	/**
	 * Android needs a public no-argument constructor when it recreates the fragment; onAttach then
	 * supplies the activity.
	 */
	public GuideBabyInfoFragment() {
	}

	GuideBabyInfoFragment(GuidanceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAttach(Activity host) {
		super.onAttach(host);
		// Replaces any activity passed to the constructor, so after recreation the field points at
		// the live host.
		this.activity = (GuidanceActivity) host;
	}


		 /**
		  * Views restyled by BoyCheckedListener and GirlCheckedListener.
		  */
		 ImageView boyIcon;
		 ImageView boyCheckIcon;
		 TextView boyLabel;
		 CheckBox boyCheckBox;
		 ImageView girlIcon;
		 ImageView girlCheckIcon;
		 TextView girlLabel;
		 CheckBox girlCheckBox;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_guide_step_one, null);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		RelativeLayout headerIconLayout = (RelativeLayout) getView().findViewById(R.id.fragment_baby_info_header);
		headerIconLayout.setOnClickListener(this);
		// The avatar view is stored on the activity because AvatarUploadCallback displays the
		// uploaded image through it.
		activity.mBabyIv = (CircleImageView) getView().findViewById(R.id.fragment_baby_info_icon_iv);

		ImageView photoIcon = (ImageView) getView().findViewById(R.id.fragment_baby_info_icon_tip);
		Drawable photoIconDraw = AppMaterial.getDrawable(IcomoonIcon.ICON_UNIE664, Color.parseColor("#faaf3c"), 40, 28);// 摄像头绘制
		photoIcon.setImageDrawable(photoIconDraw);

		boyLabel = (TextView) getView().findViewById(R.id.fragment_baby_info_boy_tv);
		girlLabel = (TextView) getView().findViewById(R.id.fragment_baby_info_girl_tv);
		boyIcon  = (ImageView) getView().findViewById(R.id.fragment_baby_info_boy_iv);
		boyCheckIcon = (ImageView) getView().findViewById(R.id.fragment_baby_info_boy_checked_iv);
		Drawable boyIconDraw = AppMaterial.getDrawable(IcomoonIcon.ICON_1, Color.parseColor("#32c980"), 12, 12);
		boyCheckIcon.setImageDrawable(boyIconDraw);

		girlIcon = (ImageView) getView().findViewById(R.id.fragment_baby_info_girl_iv);
		girlIcon.setImageResource(R.drawable.edu_ic_guide_gril_blank);
		girlCheckIcon = (ImageView) getView().findViewById(R.id.fragment_baby_info_girl_checked_iv);
		Drawable girlIconDraw = AppMaterial.getDrawable(IcomoonIcon.ICON_1, Color.parseColor("#32c980"), 12, 12);
		girlCheckIcon.setImageDrawable(girlIconDraw);

		boyCheckBox= (CheckBox) getView().findViewById(R.id.fragment_baby_info_boy_ckb);
		boyCheckBox.setOnCheckedChangeListener(new BoyCheckedListener(this));
		girlCheckBox = (CheckBox) getView().findViewById(R.id.fragment_baby_info_girl_ckb);
		girlCheckBox.setOnCheckedChangeListener(new GirlCheckedListener(this));
		// Boy is the default; when this call changes the box, BoyCheckedListener applies the boy
		// styling and unchecks the girl box.
		boyCheckBox.setChecked(true);
		girlCheckBox.setChecked(false);

		nickNameEdit = (EditText) getView().findViewById(R.id.fragment_baby_info_nick_name_edit);

		birthdayText = (TextView) getView().findViewById(R.id.fragment_baby_info_age_edit);
		gradeText = (TextView) getView().findViewById(R.id.fragment_baby_info_grade_edit);

		birthdayText.setOnClickListener(this);
		gradeText.setOnClickListener(this);

		((TextView) getView().findViewById(R.id.fragment_baby_info_confirm_txt)).setOnClickListener(this);

		((TextView) getView().findViewById(R.id.fragment_baby_info_cancel_txt)).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Each case that opens a sheet or picker hides the soft keyboard first.
		switch (v.getId()) {
		/** 修改头像 */
		case R.id.fragment_baby_info_header:
			activity.service.hideKeyboard(v);
			activity.showActionSheet("拍照","从相册选择");
			break;
		/** 宝贝生日*/
		case R.id.fragment_baby_info_age_edit:
			activity.service.hideKeyboard(v);
			showBirthdayPicker(v);
			break;
		/** 宝贝年级*/
		case R.id.fragment_baby_info_grade_edit:
			activity.service.hideKeyboard(v);
			showGradePicker(v);
			break;
		/** 发布 */
		case R.id.fragment_baby_info_confirm_txt:
			submitInfo();
			break;
		case R.id.fragment_baby_info_cancel_txt:
			// Cancel leaves the guidance without saving anything.
			activity.gotoHomePage();
			break;
		}
	}
	
	private void submitInfo(){
		// Avatar and sex are not checked: the avatar may stay empty, and sex always has a value.
		if(!isInfoComplete()){
			ToastUtils.showMsg(activity, "请完善信息");
		}else{
			activity.showLoadDialog();
			String birthStr = birthdayText.getText().toString();
			// Year, month and day are read by position from the '-'-separated text the birthday
			// listener wrote; a text of the form A-B-C gives birth_year A, birth_month B and
			// birth_day C.
			String[] bStrs = new String[3];
			if(!TextUtils.isEmpty(birthStr)){
				if(birthStr.contains("-")){
					bStrs = birthStr.split("-");
				}
			}
			// All fields travel in the URL of a GET. The reply goes to SaveInfoCallback, which
			// closes the loading dialog opened above.
			String url = EduUrls.getUrlAppendPath(EduUrls.GUIDE_SAVE_FIRST_URL, 
					new BasicNameValuePair("avatar_pic_url", activity.mAvarUrl),
					new BasicNameValuePair("birth_day", bStrs[2]),
					new BasicNameValuePair("birth_month", bStrs[1]),
					new BasicNameValuePair("birth_year", bStrs[0]),
					new BasicNameValuePair("child_sex", activity.mSexType+""),
					new BasicNameValuePair("grade", activity.mClassType),
					new BasicNameValuePair("nick_name", nickNameEdit.getText().toString())
					);
			activity.getFinalHttp().get(url, new SaveInfoCallback(this));
		}
	}
	
	/**
	 * 出生日期选择
	 * @param view
	 *
	 */
	private void showBirthdayPicker(View view){
		OnWheelViewListener weelViewListener = new BirthdayWheelListener(this);
		// Prefills the wheel with the current date, split as in submitInfo, once a date has been
		// picked; otherwise the wheel opens with empty values.
		String birthStr = birthdayText.getText().toString();
		if(!TextUtils.isEmpty(birthStr)){
			if(birthStr.contains("-")){
				String[] strs = birthStr.split("-");
				WheelViewUtil.showWheelView(activity, view, weelViewListener, "宝贝生日",strs[0],strs[1],strs[2]);
			}else{
				WheelViewUtil.showWheelView(activity, view, weelViewListener, "宝贝生日","","","");
			}
		}else{
			WheelViewUtil.showWheelView(activity, view, weelViewListener, "宝贝生日","","","");
		}
	}
	
	/**
	 * 年级选择
	 * @param view
	 *
	 */
	private void showGradePicker(View view){
		OnCfgWheelListener wheelListener = new GradeWheelListener(this);
		String inStr = gradeText.getText().toString();
		// The current grade text is passed as the initial value. Options come from babyClassList,
		// which stays empty until the initial data has loaded.
		WheelViewUtil.showSingleWheel(activity, view, activity.babyClassList,wheelListener, "宝贝年级", inStr);
	}
	
	
	
	private boolean isInfoComplete(){
		boolean hasNickName = !TextUtils.isEmpty(nickNameEdit.getText().toString()) ;
		// Birthday and grade count only once their wheels have been confirmed, through flags on
		// the activity, not by reading the text fields.
		return hasNickName && activity.isHaveBirth && activity.isHaveClass;
	}

}
