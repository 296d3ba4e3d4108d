/*
 * Either closes BookSearchActivity or runs a search with the current keyword text. When destroyed
 * is true, the view tag is never read; otherwise a Boolean true tag means finish.
 */
package app.velrario.me.find.ui;

import android.view.View;

class SearchBackClickListener implements android.view.View.OnClickListener {

	SearchBackClickListener(BookSearchActivity searchActivity)
	{
		super();
		activity = searchActivity;
	}

	@Override
	public void onClick(View view)
	{
		if (activity.destroyed ? true : ((Boolean)view.getTag()).booleanValue())
			activity.finish();
		else
			activity.searchBooks(activity.keywordEdit.getText().toString(), false);
	}

	final BookSearchActivity activity;
}
