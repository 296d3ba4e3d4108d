/*
 * ViewGroup that wraps its children into rows. Both measuring and layout go through place, which
 * walks the visible children in order and starts a new row when the next child would pass the
 * available width. onMeasure measures each child and records the widest row in mWidthUsed.
 * onLayout reruns the same walk with the measured sizes to position the children.
 */
package com.rentalor.appformwork.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children out left to right, starting a new row when the next one does not fit. A gap
 * of 5dp (or the subclass's own, plus each child's margins) separates children and rows.
 */
public class FlowLayout extends ViewGroup {
	private final int mGap;
	/**
	 * Holds the widest row found by the last place call; onMeasure reads it right after.
	 */
	private int mWidthUsed;

	public FlowLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 5);
	}

	/**
	 * The gap is given in dp and converted to px once, at construction.
	 */
	protected FlowLayout(Context context, AttributeSet attrs, int gapDp) {
		super(context, attrs);
		mGap = (int) (gapDp * context.getResources().getDisplayMetrics().density);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// With an UNSPECIFIED width there is no limit, so every child goes on one row.
		int maxWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
				: MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
		int height = place(maxWidth, widthMeasureSpec, heightMeasureSpec, false);
		setMeasuredDimension(resolveSize(mWidthUsed + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
				resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// Gets the width from the final bounds. The row breaks match the measure pass only when
		// this width equals the one measured against.
		place(r - l - getPaddingLeft() - getPaddingRight(), 0, 0, true);
	}

	/** Measures (or lays out) the children in rows; returns the height used. */
	private int place(int maxWidth, int widthSpec, int heightSpec, boolean layout) {
		int x = 0, y = 0, rowHeight = 0;
		mWidthUsed = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == GONE) {
				continue;
			}
			// The cast relies on the layout-param overrides below, which give every child
			// MarginLayoutParams.
			MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
			if (!layout) {
				// Children are measured only in the measure pass; the layout pass reuses those
				// sizes.
				measureChildWithMargins(child, widthSpec, 0, heightSpec, 0);
			}
			int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
			int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
			// The x > 0 check puts a child wider than the row on a row of its own, instead of
			// leaving an empty row before it.
			if (x > 0 && x + w > maxWidth) {
				x = 0;
				// Example with maxWidth 300, gap 10 and children 120 wide: two children fit at 0
				// and 130. The third would start at 260, and 260 + 120 > 300, so it starts a new
				// row.
				y += rowHeight + mGap;
				rowHeight = 0;
			}
			if (layout) {
				int left = getPaddingLeft() + x + lp.leftMargin;
				int top = getPaddingTop() + y + lp.topMargin;
				child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
			}
			// Uses x + w before the gap is added, so the trailing gap is not counted in the width.
			mWidthUsed = Math.max(mWidthUsed, x + w);
			x += w + mGap;
			rowHeight = Math.max(rowHeight, h);
		}
		// The height is the rows plus the gaps between them; it is 0 when no child is visible.
		return y + rowHeight;
	}

	@Override
	protected boolean checkLayoutParams(LayoutParams p) {
		return p instanceof MarginLayoutParams;
	}

	@Override
	protected LayoutParams generateDefaultLayoutParams() {
		return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	}

	@Override
	public LayoutParams generateLayoutParams(AttributeSet attrs) {
		return new MarginLayoutParams(getContext(), attrs);
	}

	@Override
	protected LayoutParams generateLayoutParams(LayoutParams p) {
		return new MarginLayoutParams(p);
	}
}
