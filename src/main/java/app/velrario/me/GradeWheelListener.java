/*
 * Applies the grade picked on the single-column wheel: it shows the grade's name, stores its id as
 * the grade sent on save, and flags the grade as chosen for the completeness check.
 */
package app.velrario.me;

import android.graphics.Color;

import com.rentalor.appformwork.type.CfgCommonType;
import com.rentalor.appformwork.utils.WheelViewUtil.OnCfgWheelListener;

class GradeWheelListener implements OnCfgWheelListener {
	final GuideBabyInfoFragment	infoFragment;

	GradeWheelListener(GuideBabyInfoFragment infoFragment) {
		super();
		this.infoFragment = infoFragment;
	}

	@Override
	public void Confirm(CfgCommonType cfg, int index) {
		infoFragment.gradeText.setText(cfg.getName());
		infoFragment.gradeText.setTextColor(Color.parseColor("#32c980"));
		infoFragment.activity.isHaveClass = true;
		infoFragment.activity.mClassType = cfg.getId();
	}

	@Override
	public void CustomSalayConfirm(String min, String max) {
		
	}

}
