/*
 * Runs after the tap delay to switch the filter popup to the tapped tab: it builds that tab's list
 * and shows the popup if it is closed. A second tap on the same tab while the popup is open closes
 * it, and the tapped tab is then marked selected.
 */
package app.velrario.me.find.searchfilterview;

import android.view.View;

import app.velrario.me.R;

class TabSelectTask implements Runnable {

	final FindFilterLayout	layout;
	final View				view;

	TabSelectTask(FindFilterLayout owner, View v) {
		this.layout = owner;
		this.view = v;
	}

	@Override
	public void run() {
		if (this.layout.selectedTab != null) {
			this.layout.selectedTab.setSelected(false);
		}

		View planContent = null;
		switch (this.view.getId()) {
		case R.id.find_fromgroup_tab_grade_wrap:
			planContent = this.layout.getFilterTabOneView();
			break;
		case R.id.find_fromgroup_tab_content_wrap:
			planContent = this.layout.getFilterTabTowView();
			break;
		case R.id.find_fromgroup_tab_language_wrap:
			planContent = this.layout.getFilterTabThreeView();
			break;
		case R.id.find_fromgroup_tab_genre_wrap:
			planContent = this.layout.getFilterTabFourView();
			break;
		default:
			break;
		}
		// An unknown view id leaves the content null, which is passed on as it is.
		this.layout.popupWindow.setPlanContent(planContent);

		// A tap on a different tab while the popup is open only swaps its content and keeps it
		// shown.
		if (!this.layout.isFilterShowing()) {
			this.layout.showFilter();
		} else if (this.layout.isFilterShowing() && this.layout.selectedTab == this.view) {
			this.layout.hideFilter();
		}

		this.layout.selectedTab = this.view;
		this.layout.selectedTab.setSelected(true);
	}
}
