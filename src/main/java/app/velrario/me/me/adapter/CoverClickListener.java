/*
 * Opens the picture viewer on a book's cover, packed as a one-entry URL list starting at index 0,
 * through the fragment or activity host chosen by the adapter's fromFragment flag.
 */
package app.velrario.me.me.adapter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import app.velrario.me.base.IntentAction;
import app.velrario.me.find.type.DetailData;

import java.util.ArrayList;

class CoverClickListener implements View.OnClickListener {
	
	final BookListAdapter adapter;
	final DetailData book;
	
	CoverClickListener(BookListAdapter adapter,DetailData book){
		this.adapter = adapter;
		this.book = book;
	}

	@Override
	public void onClick(View v) {
		
		String cover = book.getCover();
		// A null or empty cover URL makes the click do nothing.
		if(!TextUtils.isEmpty(cover)) {
			ArrayList<String> coverlists = new ArrayList<String>();
			coverlists.add(book.getCover());
			
			Bundle mBundle = new Bundle();
			mBundle.putInt("defult_index", 0); // 下标
			mBundle.putStringArrayList("list_media_url",
					coverlists);
			if(adapter.fromFragment) {
				adapter.fragment.startActivityByKey(
						IntentAction.ACTION_PICTURE_VIEWER, mBundle);
			}
			else {
				adapter.activity.startActivityByKey(
						IntentAction.ACTION_PICTURE_VIEWER, mBundle);
			}
		}
	}
	
}
