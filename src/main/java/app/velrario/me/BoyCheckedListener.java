/*
 * Keeps the boy and girl checkboxes mutually exclusive from the boy side, and restyles the boy
 * icon, check mark and label to follow the boy box's state.
 */
package app.velrario.me;

import android.graphics.Color;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;

class BoyCheckedListener implements OnCheckedChangeListener {
	final GuideBabyInfoFragment	infoFragment;

	BoyCheckedListener(GuideBabyInfoFragment infoFragment) {
		super();
		this.infoFragment = infoFragment;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if(isChecked){
			// Unchecking the girl box runs GirlCheckedListener, which resets the girl styling; sex
			// type 1 is then recorded for the save request.
			infoFragment.girlCheckBox.setChecked(false);
			infoFragment.activity.mSexType = 1;
			infoFragment.boyIcon.setImageResource(R.drawable.edu_ic_guide_boy_checked);
			infoFragment.boyCheckIcon.setVisibility(View.VISIBLE);
			infoFragment.boyLabel.setTextColor(Color.parseColor("#72f3b5"));
		}else{
			// Unchecking the boy box on its own leaves mSexType unchanged.
			infoFragment.boyIcon.setImageResource(R.drawable.edu_ic_guide_boy_blank);
			infoFragment.boyCheckIcon.setVisibility(View.GONE);
			infoFragment.boyLabel.setTextColor(Color.parseColor("#ffffff"));
		}
	}
	
}
