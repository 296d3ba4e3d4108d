/*
 * Deletes a search history entry through BookSearchActivity.deleteHistory. It uses the position
 * the holder reports when the delete icon is clicked, not a position fixed when the listener was
 * created.
 */
package app.velrario.me.find.ui;

import android.view.View;

import com.rentalor.appformwork.adapter.CommonAdapter;

class DeleteClickListener
    implements android.view.View.OnClickListener {

	DeleteClickListener(SearchResultAdapter historyAdapter, CommonAdapter.ViewHolderEntity holder)
	{
		super();
		adapter = historyAdapter;
		viewHolder = holder;
	}

	@Override
	public void onClick(View view)
	{
		adapter.activity.deleteHistory(viewHolder.getPosition());
	}

	final SearchResultAdapter adapter;
	final CommonAdapter.ViewHolderEntity viewHolder;
}
