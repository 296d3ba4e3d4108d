/*
 * On click, hides the soft keyboard and shows a single-choice wheel with two pay methods, titled
 * as a pay method picker. The choice comes back through PayTypeWheelListener.
 */
package app.velrario.me.me.ui;

import android.view.View;

import com.rentalor.appformwork.type.CfgCommonType;
import com.rentalor.appformwork.utils.WheelViewUtil;

import java.util.ArrayList;
import java.util.List;

class PayTypeClickListener implements View.OnClickListener {
	final MyTreasureActivity activity;
	PayTypeClickListener(MyTreasureActivity a) { activity  = a; }

	@Override
	public void onClick(View v) {
		activity.keyboard.hideKeyboard(v);
		PayTypeWheelListener listener = new PayTypeWheelListener(this);
		// The label now shown on the pay method item becomes the wheel's initial selection.
		String value = activity.payMethodItem.getRightTextView().getText().toString();
		List<CfgCommonType> lists = new ArrayList<CfgCommonType>();
		CfgCommonType type = new CfgCommonType();
		type.setName("微信支付");

		lists.add(type);
		type = new CfgCommonType();
		type.setName("支付宝支付");
		lists.add(type);
		WheelViewUtil.showSingleWheel(activity, v, lists, listener,
				"选择支付方式", value);
	}
}
