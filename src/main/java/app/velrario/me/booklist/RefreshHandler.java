/*
 * Connects the fragment's pull-to-refresh layout to the cart reload. A pull is allowed only when
 * the given scroll view, not the layout's content view, can be pulled down. Starting a refresh
 * reloads the cart unless edit mode is on.
 */
package app.velrario.me.booklist;

import android.view.View;
import android.widget.ScrollView;

import com.rentalor.appformwork.view.ptr.PtrDefaultHandler;
import com.rentalor.appformwork.view.ptr.PtrFrameLayout;
import com.rentalor.appformwork.view.ptr.PtrHandler;

final class RefreshHandler implements PtrHandler {
	final BooklistFragment	fragment;

	final ScrollView		scrollView;

	RefreshHandler(BooklistFragment fragment, ScrollView scrollView) {
		this.fragment = fragment;
		this.scrollView = scrollView;
	}

	@Override
	public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
		return PtrDefaultHandler.checkContentCanBePulledDown(frame, scrollView, header);
	}

	@Override
	public void onRefreshBegin(PtrFrameLayout frame) {
		// In edit mode, nothing is loaded, so the rows being marked for deletion stay as they are.
		if (!fragment.editMode) {
			fragment.loadCart();
		}
	}
}
