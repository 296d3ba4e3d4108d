/*
 * Adds a row's book to the cart through FindUtils, passing the adapter's activity and listener
 * along with the book's id and name.
 */
package app.velrario.me.find.adapter;

import android.view.View;

import app.velrario.me.find.FindUtils;
import app.velrario.me.find.type.DetailData;

import com.rentalor.appformwork.adapter.CommonAdapter;

class BorrowClickListener implements View.OnClickListener {
    final BookListAdapter adapter;
    final DetailData data;
    final CommonAdapter.ViewHolderEntity holder;

    BorrowClickListener(BookListAdapter adapter, DetailData data, CommonAdapter.ViewHolderEntity holder) {
        this.adapter = adapter;
        this.data = data;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The position is read from the holder at click time, not at bind time.
        FindUtils.addBookToCartFromActivity(adapter.activity, data.getId(),adapter.listener,data.getName(),holder.getPosition());
    }
}
