/*
 * Toggles the order-status popup from the title arrow, using state kept on MeBookListActivity: the
 * loading flag picks the arrow glyph, and popWindow holds the open popup.
 */
package app.velrario.me.me.ui;

import android.view.View;
import android.widget.TextView;

import app.velrario.me.R;
import app.velrario.me.common.view.MyPopwindow;

import com.rentalor.appformwork.fonticon.IcomoonIcon;
import com.rentalor.appformwork.fonticon.IconifyUtils;
import com.rentalor.appformwork.fonticon.TypefaceManager;

/**
 * The title's arrow: flips the arrow and opens the order-status popup under the navigation bar, or
 * closes it when it is showing.
 */
class MeBookListMenuClickListener implements View.OnClickListener {

	final MeBookListActivity activity;
	final String popupTitle;

	MeBookListMenuClickListener(MeBookListActivity activity, String title) {
		this.activity = activity;
		this.popupTitle = title;
	}

	@Override
	public void onClick(View v) {
		TextView arrowView = (TextView) activity.titleArrowView.findViewById(R.id.title_arrow_text);
		if (activity.loading) {
			arrowView.setText("{" + IcomoonIcon.ICON_UNIE66E.name() + "}");
		} else {
			arrowView.setText("{" + IcomoonIcon.ICON_UNIE66D.name() + "}");
		}
		IconifyUtils.addIcons(TypefaceManager.IconicTypeface.ICOMOON, arrowView);
		// The flag flips on every tap, so the arrow glyph alternates between the two icons on each
		// click.
		activity.loading = !activity.loading;
		// With no popup, one is built with the activity as its listener and shown under the
		// navigation bar; a showing one is dismissed and dropped, so the next tap builds a fresh
		// one.
		if (activity.popWindow == null) {
			activity.popWindow = new MyPopwindow(activity, activity.statusList, popupTitle);
			activity.popWindow.setMyPopwindowListener(activity);
			activity.popWindow.showWindow(activity.navigationBar);
		} else if (activity.popWindow.isShowing()) {
			activity.popWindow.dismissPop();
			activity.popWindow = null;
		}
	}
}
