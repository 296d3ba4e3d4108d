/*
 * Drives a CommonAdapter over simple_list_item_1 with two strings, records the holder each convert
 * call receives, and feeds the first row back as convertView for position 1 to see what is reused;
 * an observer counts data-set changes.
 */
package com.rentalor.appformwork.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.app.Application;
import android.database.DataSetObserver;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * A recycled row keeps its holder and its looked-up views; the holder tells the row's new
 * position, and a data change refreshes the list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CommonAdapterTest {
	private CommonAdapter.ViewHolderEntity lastHolder;
	private int changes;

	@Test
	public void recycledRowKeepsItsHolder() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		CommonAdapter<String> adapter = new CommonAdapter<String>(activity, android.R.layout.simple_list_item_1) {
			@Override
			protected void convert(ViewHolderEntity holder, String item, int position) {
				TextView text = holder.getView(android.R.id.text1);
				text.setText(item);
				// Keeps the holder of the latest convert call so the test can compare holders
				// across getView calls.
				lastHolder = holder;
			}
		};
		adapter.registerDataSetObserver(new DataSetObserver() {
			@Override
			public void onChanged() {
				changes++;
			}
		});
		adapter.setData(new ArrayList<String>(Arrays.asList("a", "b")));
		// setData notified the registered observer exactly once.
		assertEquals(1, changes);
		ListView parent = new ListView(activity);

		View row = adapter.getView(0, null, parent);
		CommonAdapter.ViewHolderEntity first = lastHolder;
		TextView text = first.getView(android.R.id.text1);

		// A passed convertView is returned as is rather than a new row being inflated, and its
		// holder and cached TextView come back with position now 1, so convert writes b into the
		// same view.
		assertSame(row, adapter.getView(1, row, parent));
		assertSame(first, lastHolder);
		assertEquals(1, lastHolder.getPosition());
		assertSame(text, lastHolder.getView(android.R.id.text1));
		assertEquals("b", text.getText().toString());
	}
}
