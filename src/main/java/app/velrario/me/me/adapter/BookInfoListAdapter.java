package app.velrario.me.me.adapter;

import app.velrario.me.common.db.BookCartProviderService;
import app.velrario.me.find.CartActionListener;
import app.velrario.me.find.adapter.BookListAdapter;

import com.rentalor.appformwork.base.BaseTitleActvity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * Book rows of item_lv_book_info (cover, labels, score, counts, borrow button) for the ranking and
 * new-arrival lists; the borrow result goes to the given handler.
 */
public class BookInfoListAdapter extends BookListAdapter {

	public BookInfoListAdapter(BaseTitleActvity activity, int layoutResId, CartActionListener handler,
			BookCartProviderService service, DisplayImageOptions options) {
		super(activity, layoutResId, options, service);
		setListener(handler);
	}
}
