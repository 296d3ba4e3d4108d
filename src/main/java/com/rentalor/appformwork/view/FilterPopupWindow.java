/*
 * Shows a full-screen popup with a dimmed backdrop and a top panel half the screen tall. The popup
 * opens by expanding the panel from 0 to full height and closes by collapsing it back. dismiss is
 * overridden to only start the collapse; the window is really removed when the collapse ends. Each
 * show override calls super first and then posts the expand. Both animation listeners keep
 * isAnimaRunning in step so callers can tell when an expand or collapse is still in progress.
 * Releasing a touch below the panel dismisses it.
 */
package com.rentalor.appformwork.view;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import com.rentalor.appformwork.R;
import com.rentalor.appformwork.utils.DeviceConfiger;

/**
 * 筛选弹出窗口
 */
@SuppressLint("ClickableViewAccessibility")
public class FilterPopupWindow extends PopupWindow {
	FrameLayout mContentViewPlan;
	private static final int ANIMATION_DURATION = 300;
	private View mMenuView;
	/**
	 * Fixed at construction; both animations capture this value, so later screen-height changes
	 * don't reach them.
	 */
	private int mPanelHeight;
	VerticalExpandCollapseAnimation mExpandAnimation;
	VerticalExpandCollapseAnimation mCollapseAnimation;
	boolean isAnimaRunning;

	public static final int TYPE_FILTER = 0;
	public static final int TYPE_ORDER = 1;

	public FilterPopupWindow(Context context) {
		super(context);
		init(context);
		initAnimations();
	}

	private void init(Context context) {
		setAnimationStyle(R.style.fitler_window_anima);
		mMenuView = View.inflate(context, R.layout.search_result_filter_pop_layout, null);
		mContentViewPlan = (FrameLayout) mMenuView.findViewById(R.id.content_contain);
		// For example, an sHeight of 1920 gives a 960-pixel panel.
		mPanelHeight = DeviceConfiger.sHeight / 2;
		FrameLayout.LayoutParams lparam = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, mPanelHeight);
		mContentViewPlan.setLayoutParams(lparam);
		this.setWidth(FrameLayout.LayoutParams.MATCH_PARENT);
		this.setHeight(FrameLayout.LayoutParams.MATCH_PARENT);
		// The 0xb0 alpha over black dims everything outside the panel.
		ColorDrawable dw = new ColorDrawable(0xb0000000);
		this.setFocusable(false);
		this.setBackgroundDrawable(dw);
		this.setContentView(mMenuView);
		mMenuView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent event) {
				// Compares the release point with the panel's bottom: with a bottom of 960,
				// lifting at y 1200 dismisses, while lifting at y 500 does not.
				int height = mContentViewPlan.getBottom();
				int y = (int) event.getY();
				if (event.getAction() == MotionEvent.ACTION_UP) {
					if (y > height) {
						dismiss();
					}
				}
				// Every touch is consumed, including ones inside the panel area that reach this
				// listener.
				return true;
			}
		});
	}

	private void initAnimations() {
		// Grows the panel from 0 to full height over 300 ms.
		mExpandAnimation = new VerticalExpandCollapseAnimation(mContentViewPlan, 0, mPanelHeight);
		mExpandAnimation.setDuration(ANIMATION_DURATION);
		mExpandAnimation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
				isAnimaRunning = true;
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				isAnimaRunning = false;
			}
		});

		// When this collapse ends, its listener performs the real dismiss.
		mCollapseAnimation = new VerticalExpandCollapseAnimation(mContentViewPlan, mPanelHeight, 0);
		mCollapseAnimation.setDuration(ANIMATION_DURATION);
		mCollapseAnimation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
				isAnimaRunning = true;
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// Must go to super: calling this.dismiss would only restart the collapse.
				FilterPopupWindow.super.dismiss();
				isAnimaRunning = false;
			}
		});
	}

	private void runDismissAnimation() {
		// new Handler() binds to the calling thread's looper, so this must be called on a thread
		// that has one, normally the UI thread.
		new Handler().post(new Runnable() {
			@Override
			public void run() {
				mContentViewPlan.startAnimation(mCollapseAnimation);
			}
		});
	}

	private void runShowAnimation() {
		new Handler().post(new Runnable() {
			@Override
			public void run() {
				mContentViewPlan.startAnimation(mExpandAnimation);
			}
		});
	}

	@Override
	public void dismiss() {
		// This only starts the collapse; the window stays visible until that animation ends.
		runDismissAnimation();
	}

	public boolean isAnimaRunning() {
		return isAnimaRunning;
	}

	/**
	 * Replaces whatever the panel held with the single given view.
	 */
	public void setPlanContent(View view) {
		mContentViewPlan.removeAllViews();
		mContentViewPlan.addView(view);
	}

	@Override
	public void showAsDropDown(View anchor) {
		super.showAsDropDown(anchor);
		// The window is shown before the expand is posted, so the panel is attached when the
		// animation starts.
		runShowAnimation();
	}

	@Override
	public void showAsDropDown(View anchor, int xoff, int yoff) {
		super.showAsDropDown(anchor, xoff, yoff);
		runShowAnimation();
	}

	@TargetApi(19)
	@Override
	public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
		super.showAsDropDown(anchor, xoff, yoff, gravity);
		runShowAnimation();
	}

	@Override
	public void showAtLocation(View parent, int gravity, int x, int y) {
		super.showAtLocation(parent, gravity, x, y);
		runShowAnimation();
	}
}
