package com.rentalor.appformwork.view.stikkyheader;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * Keeps an empty list header as tall as the header view, and moves the header view up by the
 * list's scroll, at most down to its minimum height. The list's scroll calls are passed on to the
 * listener given to setOnScrollListener.
 */
public class StikkyHeaderListView implements AbsListView.OnScrollListener {
	private final ListView mListView;
	private final View mHeader;
	private final View mPlaceholder;
	private final int mMinHeight;
	private AbsListView.OnScrollListener mDelegate;

	StikkyHeaderListView(ListView listView, View header, int minHeight) {
		mListView = listView;
		mHeader = header;
		mMinHeight = minHeight;
		mPlaceholder = new View(listView.getContext());
		mPlaceholder.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 0));
		listView.addHeaderView(mPlaceholder);
		listView.setOnScrollListener(this);
		header.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				if (mPlaceholder.getLayoutParams().height != mHeader.getHeight()) {
					mPlaceholder.getLayoutParams().height = mHeader.getHeight();
					mPlaceholder.requestLayout();
				}
			}
		});
	}

	public void setOnScrollListener(AbsListView.OnScrollListener listener) {
		mDelegate = listener;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (mDelegate != null) {
			mDelegate.onScrollStateChanged(view, scrollState);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		int maxShift = Math.max(0, mHeader.getHeight() - mMinHeight);
		int scrolled = maxShift;
		if (firstVisibleItem == 0 && mListView.getChildCount() > 0) {
			scrolled = Math.max(0, Math.min(maxShift, -mListView.getChildAt(0).getTop()));
		}
		mHeader.setTranslationY(-scrolled);
		if (mDelegate != null) {
			mDelegate.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}
	}
}
