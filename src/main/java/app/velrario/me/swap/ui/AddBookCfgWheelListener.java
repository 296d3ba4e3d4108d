/*
 * Copies the condition picked on a configuration wheel into the add-book form's level row as its
 * right-hand text. The two-value confirm does nothing.
 */
package app.velrario.me.swap.ui;

import android.util.Log;

import com.rentalor.appformwork.type.CfgCommonType;
import com.rentalor.appformwork.utils.WheelViewUtil;

class AddBookCfgWheelListener implements WheelViewUtil.OnCfgWheelListener{
		
		final AddBookActivity activity;
		
		AddBookCfgWheelListener(AddBookActivity a){
			activity = a;
		}

		@Override
		public void Confirm(CfgCommonType type, int flag) {
			Log.e("dbg", "selName=" + type.getName());
			activity.levelItem.setRightText(type.getName());
		}

		@Override
		public void CustomSalayConfirm(String selNumOne, String selNumTwo) {}
		
	}
