package com.rentalor.appformwork.slidingmenu.lib;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Side menus behind the content: a horizontal swipe on the content opens the left (swipe right) or
 * the right (swipe left) menu by sliding the content aside; a tap on the shown content or a swipe
 * back closes it.
 */
public class SlidingMenu extends FrameLayout {

    /** swipes start only near the content's edges */
    public static final int TOUCHMODE_MARGIN = 0;
    /** swipes start anywhere on the content */
    public static final int TOUCHMODE_FULLSCREEN = 1;
    /** no swipes */
    public static final int TOUCHMODE_NONE = 2;

    public static final int LEFT = 0;
    public static final int RIGHT = 1;
    public static final int LEFT_RIGHT = 2;

    private static final int MARGIN_DP = 48;

    private final FrameLayout mAbove;
    private View mMenu;
    private View mSecondaryMenu;
    private int mMode = LEFT;
    private int mTouchModeAbove = TOUCHMODE_MARGIN;
    private int mBehindOffset;
    private int mShadowWidth;
    private Drawable mShadow;
    private Drawable mSecondaryShadow;
    private float mFadeDegree;
    /** 0 = content shown, LEFT + 1 = menu shown, RIGHT + 1 = secondary menu shown */
    private int mShowing;

    private final int mTouchSlop;
    private float mDownX;
    private float mDownY;
    private boolean mTracking;

    public SlidingMenu(Activity activity) {
        super(activity);
        mTouchSlop = ViewConfiguration.get(activity).getScaledTouchSlop();
        mAbove = new FrameLayout(activity);
        addView(mAbove, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setTouchModeAbove(int touchMode) {
        mTouchModeAbove = touchMode;
    }

    /** the width of content left visible beside an open menu, in px */
    public void setBehindOffset(int offset) {
        mBehindOffset = offset;
        requestLayout();
    }

    public void setShadowDrawable(int resId) {
        mShadow = getResources().getDrawable(resId);
    }

    public void setSecondaryShadowDrawable(int resId) {
        mSecondaryShadow = getResources().getDrawable(resId);
    }

    public void setShadowWidth(int width) {
        mShadowWidth = width;
    }

    /** how far a closed menu is faded; the menu only ever shows fully open, unfaded */
    public void setFadeDegree(float degree) {
        mFadeDegree = degree;
    }

    /** LEFT, RIGHT or LEFT_RIGHT: the menus a swipe may open */
    public void setMode(int mode) {
        mMode = mode;
    }

    /** the menu: on the left, or on the right in RIGHT mode */
    public void setMenu(View view) {
        mMenu = putBehind(mMenu, view);
    }

    /** the right menu in LEFT_RIGHT mode */
    public void setSecondaryMenu(View view) {
        mSecondaryMenu = putBehind(mSecondaryMenu, view);
    }

    private View putBehind(View old, View view) {
        if (old != null) {
            removeView(old);
        }
        view.setVisibility(View.GONE);
        addView(view, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return view;
    }

    /**
     * Moves the activity's content view into this menu's content and puts the menu in its place.
     */
    public void attachToActivity(Activity activity, int slideStyle) {
        ViewGroup contentParent = (ViewGroup) activity.findViewById(android.R.id.content);
        while (contentParent.getChildCount() > 0) {
            View content = contentParent.getChildAt(0);
            contentParent.removeViewAt(0);
            mAbove.addView(content);
        }
        contentParent.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public boolean isMenuShowing() {
        return mShowing != 0;
    }

    public void showContent() {
        show(0);
    }

    /** the menu view on the given side (LEFT or RIGHT), or null */
    private View menuAt(int side) {
        if (mMode == LEFT_RIGHT) {
            return side == LEFT ? mMenu : mSecondaryMenu;
        }
        return (side == LEFT) == (mMode == LEFT) ? mMenu : null;
    }

    private void show(int showing) {
        mShowing = showing;
        if (mMenu != null) {
            mMenu.setVisibility(View.GONE);
        }
        if (mSecondaryMenu != null) {
            mSecondaryMenu.setVisibility(View.GONE);
        }
        float offset = 0;
        if (showing != 0) {
            int side = showing - 1;
            menuAt(side).setVisibility(View.VISIBLE);
            offset = getWidth() - mBehindOffset;
            if (side == RIGHT) {
                offset = -offset;
            }
        }
        mAbove.setTranslationX(offset);
        invalidate();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
            mDownX = event.getX();
            mDownY = event.getY();
            mTracking = isMenuShowing() ? onContent(mDownX) : canStartSwipe(mDownX);
            return isMenuShowing() && mTracking;
        case MotionEvent.ACTION_MOVE:
            return mTracking && handleSwipe(event);
        default:
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
            return mTracking;
        case MotionEvent.ACTION_MOVE:
            handleSwipe(event);
            return true;
        case MotionEvent.ACTION_UP:
            if (mTracking && isMenuShowing() && Math.abs(event.getX() - mDownX) < mTouchSlop) {
                showContent();
            }
            mTracking = false;
            return true;
        default:
            mTracking = false;
            return true;
        }
    }

    private boolean onContent(float x) {
        float left = mAbove.getTranslationX();
        return x >= left && x <= left + getWidth();
    }

    private boolean canStartSwipe(float x) {
        if (mTouchModeAbove == TOUCHMODE_NONE || mMenu == null) {
            return false;
        }
        if (mTouchModeAbove == TOUCHMODE_FULLSCREEN) {
            return true;
        }
        int margin = (int) (MARGIN_DP * getResources().getDisplayMetrics().density);
        return x <= margin || x >= getWidth() - margin;
    }

    /** opens or closes once the finger has moved far enough sideways; true when it did */
    private boolean handleSwipe(MotionEvent event) {
        float dx = event.getX() - mDownX;
        float dy = event.getY() - mDownY;
        if (Math.abs(dx) <= mTouchSlop || Math.abs(dx) <= Math.abs(dy)) {
            return false;
        }
        int side = dx > 0 ? LEFT : RIGHT;
        if (isMenuShowing()) {
            if ((mShowing - 1 == LEFT) != (side == LEFT)) {
                showContent();
            }
        } else if (menuAt(side) != null) {
            show(side + 1);
        }
        mTracking = false;
        return true;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (isMenuShowing() && mShadowWidth > 0) {
            int edge = (int) mAbove.getTranslationX();
            Drawable shadow;
            if (edge > 0) {
                shadow = mShadow;
                if (shadow != null) {
                    shadow.setBounds(edge - mShadowWidth, 0, edge, getHeight());
                }
            } else {
                shadow = mSecondaryShadow != null ? mSecondaryShadow : mShadow;
                if (shadow != null) {
                    shadow.setBounds(getWidth() + edge, 0, getWidth() + edge + mShadowWidth, getHeight());
                }
            }
            if (shadow != null) {
                shadow.draw(canvas);
            }
        }
    }
}
