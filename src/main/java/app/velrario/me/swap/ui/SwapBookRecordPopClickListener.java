/*
 * Toggles the status filter popup from the swap record screen's title bar. Each click flips the
 * title arrow icon and the activity's filterPending flag. The icon is chosen from the flag's value
 * before the flip.
 */
package app.velrario.me.swap.ui;

import android.view.View;
import android.widget.TextView;

import app.velrario.me.R;
import app.velrario.me.common.view.MyPopwindow;

import com.rentalor.appformwork.fonticon.IcomoonIcon;
import com.rentalor.appformwork.fonticon.IconifyUtils;
import com.rentalor.appformwork.fonticon.TypefaceManager;

class SwapBookRecordPopClickListener implements View.OnClickListener{
		
		final SwapBookRecordActivity activity;
		final String popupTitle;
		
		SwapBookRecordPopClickListener(SwapBookRecordActivity a, String title){
			activity = a;
			popupTitle = title;
		}

		@Override
		public void onClick(View v) {
			TextView arrowView = (TextView)activity.titleArrowView.findViewById(R.id.title_arrow_text);
			if(activity.filterPending){
				arrowView.setText("{" + IcomoonIcon.ICON_UNIE66D.name() + "}");
			} else {
				arrowView.setText("{" + IcomoonIcon.ICON_UNIE66E.name() + "}");
			}
			IconifyUtils.addIcons(TypefaceManager.IconicTypeface.ICOMOON, arrowView);
			activity.filterPending = !activity.filterPending;
			// With no popup, one is created with the activity as its listener and shown at the
			// navigation bar. A showing popup is dismissed and cleared, so the next click builds a
			// new one. A popup that exists but is not showing is left alone.
			if(activity.filterPopup == null){
				activity.filterPopup = new MyPopwindow(activity, activity.statusOptions, popupTitle);
				activity.filterPopup.setMyPopwindowListener(activity);
				activity.filterPopup.showWindow(activity.navigationBar);
			} else {
				if(activity.filterPopup.isShowing()){
					activity.filterPopup.dismissPop();
					activity.filterPopup = null;
				} 
			}
		}
		
	}
