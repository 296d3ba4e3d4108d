/*
 * Receives the chosen pay method from the wheel and writes its name into the right text of the pay
 * method item. The custom range callback is left empty.
 */
package app.velrario.me.me.ui;

import android.util.Log;

import com.rentalor.appformwork.type.CfgCommonType;
import com.rentalor.appformwork.utils.WheelViewUtil;

class PayTypeWheelListener implements WheelViewUtil.OnCfgWheelListener {
	final PayTypeClickListener owner;
	PayTypeWheelListener(PayTypeClickListener p) { owner = p; }

	@Override
	public void Confirm(CfgCommonType cfgCommonType, int cfgId) {
		Log.e("debug", "selName=" + cfgCommonType.getName());
		owner.activity.payMethodItem.getRightTextView().setText(cfgCommonType.getName());
	}

	@Override
	public void CustomSalayConfirm(String minSalary, String maxSalary) { }
}
