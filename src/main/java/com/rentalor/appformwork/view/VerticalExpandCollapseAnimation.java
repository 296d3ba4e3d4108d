package com.rentalor.appformwork.view;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Animates a view's layout height from one value to another.
 */
public class VerticalExpandCollapseAnimation extends Animation {
	private final View mView;
	private final int mFromHeight;
	private final int mToHeight;

	public VerticalExpandCollapseAnimation(View view, int fromHeight, int toHeight) {
		mView = view;
		mFromHeight = fromHeight;
		mToHeight = toHeight;
	}

	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t) {
		mView.getLayoutParams().height = (int) (mFromHeight + (mToHeight - mFromHeight) * interpolatedTime);
		mView.requestLayout();
	}
}
