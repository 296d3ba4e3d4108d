/*
 * When the filter popup closes, clears the selected look of the tab that opened it while leaving
 * selectedTab set.
 */
package app.velrario.me.find.searchfilterview;

import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener {

	final FindFilterLayout	layout;

	PopupDismissListener(FindFilterLayout owner) {
		super();
		this.layout = owner;
	}

	@Override
	public void onDismiss() {
		if (this.layout.selectedTab != null) {
			this.layout.selectedTab.setSelected(false);
		}
	}
}
