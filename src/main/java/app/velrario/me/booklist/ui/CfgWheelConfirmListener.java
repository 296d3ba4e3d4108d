/*
 * Puts the name of the option confirmed on a WheelViewUtil wheel into PayBookActivity's pay-type
 * picker text view.
 */
package app.velrario.me.booklist.ui;

import com.rentalor.appformwork.type.CfgCommonType;
import com.rentalor.appformwork.utils.WheelViewUtil;

class CfgWheelConfirmListener implements WheelViewUtil.OnCfgWheelListener{

	final PayBookActivity activity;
	
	CfgWheelConfirmListener(PayBookActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void Confirm(CfgCommonType bean, int position) {
		activity.mTvPayTypePicker.setText(bean.getName());
	}

	@Override
	public void CustomSalayConfirm(String min, String max) {
		
	}
	
}
