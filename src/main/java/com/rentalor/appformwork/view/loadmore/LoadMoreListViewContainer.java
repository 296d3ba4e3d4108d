package com.rentalor.appformwork.view.loadmore;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.rentalor.appformwork.R;

/**
 * Wraps a ListView (its first child). While loadMoreFinish last said there is more, reaching
 * the end of the list (or clicking the footer) calls the handler's onLoadMore once until the
 * next loadMoreFinish.
 */
public class LoadMoreListViewContainer extends LinearLayout implements LoadMoreContainer {
	private ListView mListView;
	private TextView mFooter;
	private LoadMoreHandler mHandler;
	private boolean mHasMore;
	private boolean mLoading;

	private final AbsListView.OnScrollListener mScrollListener = new AbsListView.OnScrollListener() {
		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
				loadMore();
			}
		}
	};

	private final Runnable mLoadMore = new Runnable() {
		@Override
		public void run() {
			if (mHandler != null) {
				mHandler.onLoadMore(LoadMoreListViewContainer.this);
			}
		}
	};

	public LoadMoreListViewContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		mListView = (ListView) getChildAt(0);
		mListView.setOnScrollListener(mScrollListener);
	}

	/**
	 * The listener that watches for the end of the list, for a caller that takes over the list's
	 * scroll listener and passes the calls on.
	 */
	public AbsListView.OnScrollListener getLoadMoreScrollListener() {
		return mScrollListener;
	}

	public void useDefaultFooter() {
		mFooter = new TextView(getContext());
		mFooter.setGravity(Gravity.CENTER);
		mFooter.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT,
				(int) (50 * getResources().getDisplayMetrics().density)));
		mFooter.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				loadMore();
			}
		});
		mListView.addFooterView(mFooter, null, false);
		showFooter();
	}

	public void setLoadMoreHandler(LoadMoreHandler handler) {
		mHandler = handler;
	}

	public void loadMoreFinish(boolean emptyResult, boolean hasMore) {
		mLoading = false;
		mHasMore = hasMore;
		showFooter();
	}

	private void loadMore() {
		if (mHasMore && !mLoading) {
			mLoading = true;
			showFooter();
			// posted: onScroll also comes from inside a layout pass, where the list's data must
			// not change
			post(mLoadMore);
		}
	}

	private void showFooter() {
		if (mFooter != null) {
			mFooter.setText(mLoading ? R.string.fww_loading_more
					: mHasMore ? R.string.fww_load_more : R.string.fww_no_more);
		}
	}
}
