/*
 * Switches a holder view between a loading child at index 0 and a caller-supplied empty view at
 * index 1, or hides the holder entirely. The holder is looked up by id once inflation finishes.
 * Each method throws if it is called before that point or if the layout has no such id.
 */
package com.rentalor.appformwork.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.rentalor.appformwork.R;

/** 加空布局，用于在UI中显示自定义空布局和预加载布局 */
public class EmptyLoadingView extends LinearLayout {
	private LinearLayout mParentViewHolder;

	public EmptyLoadingView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void hideLoadingView() {
		if (mParentViewHolder == null) {
			throw new RuntimeException("empty view not init");
		}
		if (mParentViewHolder != null) {
			// An empty view at index 1 stays attached but is hidden along with the holder.
			mParentViewHolder.getChildAt(0).setVisibility(View.GONE);
			mParentViewHolder.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		mParentViewHolder = (LinearLayout) findViewById(R.id.loadableListHolder);
	}

	public void setEmptyView(View view) {
		if (mParentViewHolder == null) {
			throw new RuntimeException("empty view not init");
		}
		mParentViewHolder.getChildAt(0).setVisibility(View.GONE);
		// Keeps at most one empty view: the previous one is removed so repeated calls don't stack.
		if (mParentViewHolder.getChildCount() > 1) {
			mParentViewHolder.removeViewAt(1);
		}
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		mParentViewHolder.addView(view, params);
		mParentViewHolder.setVisibility(View.VISIBLE);
	}

	public void setLoadingView() {
		if (mParentViewHolder == null) {
			throw new RuntimeException("empty view not init");
		}
		// Drops the empty view so only the loading child is visible.
		if (mParentViewHolder.getChildCount() > 1) {
			mParentViewHolder.removeViewAt(1);
		}
		mParentViewHolder.getChildAt(0).setVisibility(View.VISIBLE);
		mParentViewHolder.setVisibility(View.VISIBLE);
	}
}
