/*
 * Keeps the boy and girl checkboxes mutually exclusive from the girl side, and restyles the girl
 * icon, check mark and label to follow the girl box's state.
 */
package app.velrario.me;

import android.graphics.Color;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;

class GirlCheckedListener implements OnCheckedChangeListener {
	final GuideBabyInfoFragment	infoFragment;

	GirlCheckedListener(GuideBabyInfoFragment infoFragment) {
		super();
		this.infoFragment = infoFragment;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if(isChecked){
			// Unchecking the boy box runs BoyCheckedListener, which resets the boy styling; sex
			// type 2 is then recorded for the save request.
			infoFragment.boyCheckBox.setChecked(false);
			infoFragment.activity.mSexType = 2;
			infoFragment.girlIcon.setImageResource(R.drawable.edu_ic_guide_girl_checked);
			infoFragment.girlCheckIcon.setVisibility(View.VISIBLE);
			infoFragment.girlLabel.setTextColor(Color.parseColor("#72f3b5"));
		}else{
			// Unchecking the girl box on its own leaves mSexType unchanged.
			infoFragment.girlIcon.setImageResource(R.drawable.edu_ic_guide_gril_blank);
			infoFragment.girlCheckIcon.setVisibility(View.GONE);
			infoFragment.girlLabel.setTextColor(Color.parseColor("#ffffff"));
		}
	}

		
}
