package com.rentalor.appformwork.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.rentalor.appformwork.R;

/**
 * ListView with a pull-down refresh header and a load-more footer. onRefresh comes when the
 * header is pulled past its height and released; onLoadMore when the footer comes into view (or
 * is clicked) while loading more is enabled. stopRefresh/stopLoadMore end each state.
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {
	private static final float PULL_RATIO = 1.8f;

	private final TextView mHeader;
	private final TextView mFooter;
	private final int mBarHeight;
	private IXListViewListener mListener;
	private OnScrollListener mScrollListener;
	private boolean mPullRefreshEnable = true;
	private boolean mPullLoadEnable;
	private boolean mRefreshing;
	private boolean mLoading;
	private float mLastY = -1;

	private final Runnable mLoadMore = new Runnable() {
		@Override
		public void run() {
			if (mListener != null) {
				mListener.onLoadMore();
			}
		}
	};

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mBarHeight = (int) (50 * context.getResources().getDisplayMetrics().density);
		mHeader = createBar(context);
		mFooter = createBar(context);
		mFooter.setText(R.string.fww_load_more);
		mFooter.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startLoadMore();
			}
		});
		addHeaderView(mHeader, null, false);
		addFooterView(mFooter, null, false);
		super.setOnScrollListener(this);
	}

	private static TextView createBar(Context context) {
		TextView bar = new TextView(context) {
			@Override
			protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
				super.onMeasure(widthMeasureSpec, heightMeasureSpec);
				// a list measures a child of height 0 as if it had none: a hidden bar takes no space
				if (getLayoutParams().height == 0) {
					setMeasuredDimension(getMeasuredWidth(), 0);
				}
			}
		};
		bar.setGravity(Gravity.CENTER);
		bar.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, 0));
		return bar;
	}

	private static void setBarHeight(View bar, int height) {
		bar.getLayoutParams().height = Math.max(0, height);
		bar.requestLayout();
	}

	public void setXListViewListener(IXListViewListener listener) {
		mListener = listener;
	}

	public void setPullRefreshEnable(boolean enable) {
		mPullRefreshEnable = enable;
		if (!enable) {
			setBarHeight(mHeader, 0);
		}
	}

	public void setPullLoadEnable(boolean enable) {
		mPullLoadEnable = enable;
		mLoading = false;
		mFooter.setText(R.string.fww_load_more);
		setBarHeight(mFooter, enable ? mBarHeight : 0);
	}

	public void stopRefresh() {
		mRefreshing = false;
		setBarHeight(mHeader, 0);
	}

	public void stopLoadMore() {
		mLoading = false;
		mFooter.setText(R.string.fww_load_more);
	}

	@Override
	public void setOnScrollListener(OnScrollListener l) {
		mScrollListener = l;
	}

	private void startLoadMore() {
		if (mPullLoadEnable && !mLoading) {
			mLoading = true;
			mFooter.setText(R.string.fww_loading_more);
			// posted: onScroll also comes from inside a layout pass, where the list's data must
			// not change
			post(mLoadMore);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mLastY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			float dy = mLastY == -1 ? 0 : ev.getRawY() - mLastY;
			mLastY = ev.getRawY();
			int shown = mHeader.getLayoutParams().height;
			if (mPullRefreshEnable && !mRefreshing && getFirstVisiblePosition() == 0
					&& (shown > 0 || dy > 0)) {
				int height = shown + (int) (dy / PULL_RATIO);
				setBarHeight(mHeader, height);
				mHeader.setText(height > mBarHeight ? R.string.fww_release_to_refresh
						: R.string.fww_pull_to_refresh);
				if (height > 0) {
					return true;
				}
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			mLastY = -1;
			if (mPullRefreshEnable && !mRefreshing) {
				if (mHeader.getLayoutParams().height > mBarHeight) {
					mRefreshing = true;
					mHeader.setText(R.string.fww_refreshing);
					setBarHeight(mHeader, mBarHeight);
					if (mListener != null) {
						mListener.onRefresh();
					}
				} else {
					setBarHeight(mHeader, 0);
				}
			}
			break;
		}
		return super.onTouchEvent(ev);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (mScrollListener != null) {
			mScrollListener.onScrollStateChanged(view, scrollState);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (totalItemCount > getHeaderViewsCount() + getFooterViewsCount()
				&& firstVisibleItem + visibleItemCount >= totalItemCount) {
			startLoadMore();
		}
		if (mScrollListener != null) {
			mScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}
	}

	public interface IXListViewListener {
		void onRefresh();

		void onLoadMore();
	}
}
