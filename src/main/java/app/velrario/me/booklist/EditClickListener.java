/*
 * Edit button on the title bar; switches the fragment into edit mode.
 */
package app.velrario.me.booklist;

import android.view.View;

final class EditClickListener implements View.OnClickListener {
	final  BooklistFragment fragment;
	EditClickListener(BooklistFragment fragment){
		this.fragment = fragment;
	}
	@Override
	public void onClick(View v) {
		fragment.enterEditMode();
	}

}
