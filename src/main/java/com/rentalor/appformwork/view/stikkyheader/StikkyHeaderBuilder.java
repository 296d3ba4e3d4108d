package com.rentalor.appformwork.view.stikkyheader;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

/**
 * Builds a StikkyHeaderListView: a header view laid over the top of a list that scrolls up with
 * the list until only minHeightHeader of it is left, which then stays.
 */
public class StikkyHeaderBuilder {
	private final ListView mListView;
	private View mHeader;
	private int mMinHeight;

	private StikkyHeaderBuilder(ListView listView) {
		mListView = listView;
	}

	public static StikkyHeaderBuilder stickTo(ListView listView) {
		return new StikkyHeaderBuilder(listView);
	}

	public StikkyHeaderBuilder setHeader(int id, ViewGroup root) {
		mHeader = root.findViewById(id);
		return this;
	}

	public StikkyHeaderBuilder minHeightHeader(int minHeight) {
		mMinHeight = minHeight;
		return this;
	}

	public StikkyHeaderListView build() {
		return new StikkyHeaderListView(mListView, mHeader, mMinHeight);
	}
}
