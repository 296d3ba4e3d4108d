/*
 * When a condition is confirmed on the wheel in the swap book detail screen, this writes its name
 * to the level row. Only after that does it call requestAssess(true). The two-value confirm does
 * nothing.
 */
package app.velrario.me.swap.ui;

import android.util.Log;

import com.rentalor.appformwork.type.CfgCommonType;
import com.rentalor.appformwork.utils.WheelViewUtil;

class SwapBookDetailCfgWheelListener implements WheelViewUtil.OnCfgWheelListener{
		
		final SwapBookDetailActivity activity;
		
		SwapBookDetailCfgWheelListener(SwapBookDetailActivity a){
			activity = a;
		}

		@Override
		public void Confirm(CfgCommonType type, int flag) {
			Log.e("dbg", "selName=" + type.getName());
			activity.levelItem.setRightText(type.getName());
			activity.requestAssess(true);
		}

		@Override
		public void CustomSalayConfirm(String selNumOne, String selNumTwo) {}
		
	}
