/*
 * Takes the birthday wheel's confirmation, formats the picked year, month and day into a standard
 * date string, shows it in the fragment's birthday field and marks the birthday as given for the
 * completeness check.
 */
package app.velrario.me;

import android.graphics.Color;

import com.rentalor.appformwork.utils.CommonUtils;
import com.rentalor.appformwork.utils.WheelViewUtil.OnWheelViewListener;

class BirthdayWheelListener implements OnWheelViewListener {
	final GuideBabyInfoFragment	infoFragment;

	BirthdayWheelListener(GuideBabyInfoFragment infoFragment) {
		super();
		this.infoFragment = infoFragment;
	}

	@Override
	public void Confirm(String str, int index) {
	}

	@Override
	public void dateConfirm(String year, String month, String day, int pos1,
			int pos2, int pos3) {
		String staDateStr = CommonUtils.formatDate(year, month,day);
		staDateStr = CommonUtils.formatStandardDate(staDateStr);
		// submitInfo and showBirthdayPicker later split this text on '-' and read index 0 as year,
		// 1 as month and 2 as day.
		infoFragment.birthdayText.setText(staDateStr);
		infoFragment.birthdayText.setTextColor(Color.parseColor("#32c980"));
		infoFragment.activity.isHaveBirth = true;
	}

	@Override
	public void doubleConfirm(String str1, String str2) {
		
	}

}
