/*
 * Watches the recharge amount field. Empty text disables the given view. Otherwise the view is
 * enabled, and the balance text becomes the typed integer times the activity's amount, which
 * TreasureCallback sets.
 */
package app.velrario.me.me.ui;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.TextView;

class RechargeAmountWatcher implements TextWatcher {
	final MyTreasureActivity activity;
	final TextView view;
	RechargeAmountWatcher(MyTreasureActivity a, TextView tv) { activity = a; view = tv; }
	
	@Override
	public void afterTextChanged(Editable s) { }

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) { }

	@Override
	public void onTextChanged(CharSequence s, int start, int before,
			int count) {
		if (TextUtils.isEmpty(s.toString())) {
			view.setEnabled(false);
		} else {
			view.setEnabled(true);
			Integer amount = Integer.valueOf(Integer.parseInt(s.toString()));
			// For example, input 3 with amount 10.0 shows "30.0", because the double result is
			// concatenated into the text.
			double value = amount.intValue() * activity.amount;
			activity.balanceText.setText("" + value);
		}
	}
}
