package app.velrario.me.find.ui;

import android.content.Context;
import android.widget.TextView;

import app.velrario.me.find.type.DBBookData;

import com.rentalor.appformwork.adapter.CommonAdapter;
import com.rentalor.appformwork.fonticon.IcomoonIcon;
import com.rentalor.appformwork.fonticon.IconifyUtils;
import com.rentalor.appformwork.fonticon.TypefaceManager;

/**
 * Search history rows: book name plus two icon views, one of which deletes the row.
 */
class SearchResultAdapter extends CommonAdapter
{

	SearchResultAdapter(BookSearchActivity booksearchactivity, Context context, int i)
	{
		super(context, i);
		activity = booksearchactivity;
	}

	protected void bindBook(ViewHolderEntity viewholderentity, DBBookData dbbookdata, int i)
	{
		TextView textview = (TextView)viewholderentity.getView(2131624383);
		TextView textview1 = (TextView)viewholderentity.getView(2131624384);
		TextView textview2 = (TextView)viewholderentity.getView(2131624385);
		textview1.setText(dbbookdata.bookName);
		textview.setText((new StringBuilder()).append("{").append(IcomoonIcon.ICON_UNIE604).append("}").toString());
		textview2.setText((new StringBuilder()).append("{").append(IcomoonIcon.ICON_UNIE605).append("}").toString());
		// Icons are applied after both texts are set, so the "{icon}" tokens render.
		IconifyUtils.addIcons(TypefaceManager.IconicTypeface.ICOMOON, new TextView[] {
			textview, textview2
		});
		// The holder is captured so deletion uses the row's position at click time.
		textview2.setOnClickListener(new DeleteClickListener(this, viewholderentity));
	}

	@Override
	protected void convert(ViewHolderEntity viewholderentity, Object obj, int i)
	{
		bindBook(viewholderentity, (DBBookData)obj, i);
	}

	final BookSearchActivity activity;
}
