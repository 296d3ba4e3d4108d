/*
 * Binds search history entries (DBBookData) into rows of BookSearchActivity, showing the book name
 * with clock and delete icons. Each bind gives the delete icon a new DeleteClickListener that
 * holds this row's holder and removes the entry through the activity.
 */
package app.velrario.me.find.ui;

import android.content.Context;
import android.widget.TextView;

import app.velrario.me.R;
import app.velrario.me.find.type.DBBookData;

import com.rentalor.appformwork.adapter.CommonAdapter;
import com.rentalor.appformwork.fonticon.IcomoonIcon;
import com.rentalor.appformwork.fonticon.IconifyUtils;
import com.rentalor.appformwork.fonticon.TypefaceManager;

class SearchResultAdapter extends CommonAdapter
{

	SearchResultAdapter(BookSearchActivity searchActivity, Context context, int resId)
	{
		super(context, resId);
		activity = searchActivity;
	}

	protected void bindBook(ViewHolderEntity holder, DBBookData book, int position)
	{
		TextView clockIcon = (TextView)holder.getView(R.id.history_item_clock);
		TextView nameText = (TextView)holder.getView(R.id.history_item_name);
		TextView deleteIcon = (TextView)holder.getView(R.id.history_item_delete);
		nameText.setText(book.bookName);
		clockIcon.setText((new StringBuilder()).append("{").append(IcomoonIcon.ICON_UNIE604).append("}").toString());
		deleteIcon.setText((new StringBuilder()).append("{").append(IcomoonIcon.ICON_UNIE605).append("}").toString());
		// These icons use IcomoonIcon names, so the ICOMOON typeface is applied here instead of
		// ICOMOON_LIBRARY, which the other listeners pair with Library_IcomoonIcon.
		IconifyUtils.addIcons(TypefaceManager.IconicTypeface.ICOMOON, new TextView[] {
			clockIcon, deleteIcon
		});
		deleteIcon.setOnClickListener(new DeleteClickListener(this, holder));
	}

	@Override
	protected void convert(ViewHolderEntity holder, Object item, int position)
	{
		bindBook(holder, (DBBookData)item, position);
	}

	final BookSearchActivity activity;
}
