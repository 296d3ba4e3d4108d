package com.rentalor.appformwork.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Title bar with a left, a middle and a right slot. Setting a slot replaces the view in it; a view
 * without FrameLayout params is placed at its slot's side, centred vertically.
 */
public class NavigationBar extends FrameLayout {

	private View mLeftView;
	private View mMiddleView;
	private View mRightView;

	public NavigationBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setLeftView(View view) {
		mLeftView = replace(mLeftView, view, Gravity.LEFT | Gravity.CENTER_VERTICAL);
	}

	public void setMiddleView(View view) {
		mMiddleView = replace(mMiddleView, view, Gravity.CENTER);
	}

	public void setRightView(View view) {
		mRightView = replace(mRightView, view, Gravity.RIGHT | Gravity.CENTER_VERTICAL);
	}

	private View replace(View old, View view, int gravity) {
		if (old != null) {
			removeView(old);
		}
		if (view != null) {
			if (view.getParent() != null) {
				((ViewGroup) view.getParent()).removeView(view);
			}
			LayoutParams params;
			if (view.getLayoutParams() instanceof LayoutParams) {
				params = (LayoutParams) view.getLayoutParams();
			} else {
				params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
			}
			if (params.gravity == -1 || params.gravity == Gravity.NO_GRAVITY) {
				params.gravity = gravity;
			} else if ((params.gravity & Gravity.HORIZONTAL_GRAVITY_MASK) == 0) {
				params.gravity |= gravity & Gravity.HORIZONTAL_GRAVITY_MASK;
			}
			addView(view, params);
		}
		return view;
	}

	/**
	 * What a screen with a navigation bar offers: set it up by id, then fill its slots.
	 */
	public interface IProvideNavigationBar {

		void setupNavigationBar(int navigationBarResourceId);

		NavigationBar getNavigationBar();

		View addLeftButtonImage(int resId, OnClickListener onClickListener);

		View addLeftButtonImage(Drawable drawable, OnClickListener onClickListener);

		View addRightButtonImage(int resId, OnClickListener onClickListener);

		View addRightButtonImage(Drawable drawable, OnClickListener onClickListener);

		View addLeftButtonText(String text, OnClickListener listener);

		View addLeftButtonText(int resId, OnClickListener listener);

		View addRightButtonText(String text, OnClickListener listener);

		View addRightButtonText(int resId, OnClickListener onClickListener);

		void setMiddleView(View view);

		void setLeftView(View view);

		void setRightView(View view);

		void setTitle(int titleId);

		void setTitle(CharSequence title);

		View setTitleWithArrow(CharSequence title, CharSequence content, OnClickListener listener);

		void setTitleWithDigital(CharSequence title, CharSequence content);

		View addBackBtn(OnClickListener listener);
	}
}
