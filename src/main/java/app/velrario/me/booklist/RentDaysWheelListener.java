/*
 * Receives the rent-period wheel's choice and forwards the chosen label to the fragment, which
 * sends it to the server.
 */
package app.velrario.me.booklist;

import com.rentalor.appformwork.type.CfgCommonType;
import com.rentalor.appformwork.utils.WheelViewUtil;

final class RentDaysWheelListener implements WheelViewUtil.OnCfgWheelListener {
	final BooklistFragment outter;
	RentDaysWheelListener(BooklistFragment outter){
		this.outter = outter;
	}
	@Override
	public void Confirm(CfgCommonType salaryText, int defaultSalay) {
		String data = salaryText.getName();
		outter.modifyRentDays(data);
	}

	@Override
	public void CustomSalayConfirm(String min, String max) {
	}
}
