/*
 * Turns a stream of vertical scroll steps into single hide and show calls. Reaching the top always
 * shows the controls. Otherwise, travel is summed only in the direction that would flip the
 * current state, and once it passes 20 in that direction the state flips and the sum resets.
 */
package com.rentalor.appformwork.view;

public abstract class HidingScrollListener{

    private static final int HIDE_THRESHOLD = 20;
    private int mScrolledDistance = 0;
    private boolean mControlsVisible = true;

    public abstract void onHide();

    public abstract void onShow();


    public void onScrolled(boolean atTop,int dy){
        if(atTop){
            if (!mControlsVisible){
                onShow();
                mControlsVisible = true;
            }
        }else if ((mScrolledDistance > HIDE_THRESHOLD) && mControlsVisible) {
            onHide();
            mControlsVisible = false;
            mScrolledDistance = 0;
        } else if ((mScrolledDistance < -HIDE_THRESHOLD) && !mControlsVisible) {
            onShow();
            mControlsVisible = true;
            mScrolledDistance = 0;
        }
        // The sum is checked before dy is added, so with the controls visible, steps of 15 then 10
        // give 25, and the hide only fires on the next call.
        if((mControlsVisible && dy>0) || (!mControlsVisible && dy<0)) {
            mScrolledDistance += dy;
        }
    }
}
