/*
 * Click handler for one category row: it passes that row's category through the adapter's owning
 * list view to that view's pick listener.
 */
package app.velrario.me.find.searchfilterview;

import android.view.View;

import app.velrario.me.find.type.BookCategory;

class CategoryClickListener implements View.OnClickListener {

	final PlanListAdapter	adapter;
	final BookCategory		category;

	CategoryClickListener(PlanListAdapter adapter, BookCategory category) {
		this.adapter = adapter;
		this.category = category;
	}

	@Override
	public void onClick(View view) {
		adapter.owner.notifyPick(category);
	}
}
