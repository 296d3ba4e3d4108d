/*
 * Done button on the title bar in edit mode; returns the fragment to normal mode.
 */
package app.velrario.me.booklist;

import android.view.View;

final class DoneClickListener implements View.OnClickListener {
	final BooklistFragment fragment;

	DoneClickListener(BooklistFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		this.fragment.exitEditMode();
	}

}
