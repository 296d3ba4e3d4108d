/*
 * Adds one book row to the cart through FindUtils, passing its id, name, the adapter's cart
 * handler and the row position read at click time.
 */
package app.velrario.me.me.adapter;

import android.view.View;

import app.velrario.me.find.FindUtils;
import app.velrario.me.find.type.DetailData;

import com.rentalor.appformwork.adapter.CommonAdapter.ViewHolderEntity;

class BookBorrowClickListener implements View.OnClickListener {

	final BookListAdapter adapter;
	final DetailData book;
	final ViewHolderEntity holder;

	BookBorrowClickListener(BookListAdapter adapter, DetailData book,
			ViewHolderEntity holder) {

		this.book = book;
		this.adapter = adapter;
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		
		// Each BookListAdapter constructor sets only one of fragment or activity, so the flag
		// picks the host that is non-null.
		if(adapter.fromFragment) {
			FindUtils.addBookToCartFromFragment(adapter.fragment, book.getId(),adapter.cartHandler,book.getName(),
					holder.getPosition());
		}
		else {
			FindUtils.addBookToCartFromActivity(adapter.activity, book.getId(),adapter.cartHandler,book.getName(),
					holder.getPosition());
		}
	}

}
