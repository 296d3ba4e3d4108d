/*
 * The constructor builds a hidden white, centred label with 5dp margins. show attaches the badge
 * on its first call and then makes it visible, and hide only hides it. attach either adds the
 * badge into a RelativeLayout bottom-bar cell or wraps the target in a FrameLayout.
 * applyLayoutParams then picks RelativeLayout rules or FrameLayout gravity according to which
 * parent it got. The position and margin setters only store their values until attach has run, and
 * after that reapply them at once.
 */
package app.velrario.me.common.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * A small counter drawn over a corner of a target view. On first show the target is wrapped in a
 * FrameLayout that takes its place and holds the target and the badge; a bottom-bar cell (see
 * setIsBottomView) that is a RelativeLayout keeps its place and holds the badge itself.
 */
public class BadgeView extends TextView {

    public static final int POSITION_TOP_LEFT = 1;
    public static final int POSITION_TOP_RIGHT = 2;
    public static final int POSITION_BOTTOM_LEFT = 3;
    public static final int POSITION_BOTTOM_RIGHT = 4;
    public static final int POSITION_CENTER = 5;

    private final View target;
    private int badgePosition = POSITION_TOP_RIGHT;
    private int badgeMarginH;
    private int badgeMarginV;
    private boolean isBottomView;
    /**
     * Stays false until attach succeeds; until then, applyLayoutParams returns without doing
     * anything.
     */
    private boolean attached;

    public BadgeView(Context context, View target) {
        super(context);
        this.target = target;
        // 5dp converted to pixels and rounded. Density 2 gives 10.5, truncated to 10; density 1.5
        // gives 8.
        int margin = (int) (5 * context.getResources().getDisplayMetrics().density + 0.5f);
        badgeMarginH = margin;
        badgeMarginV = margin;
        setTextColor(Color.WHITE);
        setGravity(Gravity.CENTER);
        setVisibility(View.GONE);
    }

    public void setBadgePosition(int position) {
        badgePosition = position;
        applyLayoutParams();
    }

    public void setBadgeMargin(int horizontal, int vertical) {
        badgeMarginH = horizontal;
        badgeMarginV = vertical;
        applyLayoutParams();
    }

    /**
     * True for a cell of the bottom tab bar: the badge is placed inside the cell itself.
     */
    public void setIsBottomView(boolean isBottomView) {
        // Read only by attach, so it takes effect only when set before the first show.
        this.isBottomView = isBottomView;
    }

    public void show() {
        attach();
        setVisibility(View.VISIBLE);
    }

    public void hide() {
        setVisibility(View.GONE);
    }

    private void attach() {
        if (attached) {
            return;
        }
        // isBottomView on a target that is not a RelativeLayout falls through to the FrameLayout
        // wrapping.
        if (isBottomView && target instanceof RelativeLayout) {
            ((ViewGroup) target).addView(this);
        } else {
            ViewGroup parent = (ViewGroup) target.getParent();
            // A target with no parent is left alone and attached stays false. show still sets the
            // badge visible, and the next show tries to attach again.
            if (parent == null) {
                return;
            }
            // The container takes the target's index and layout params so it fills exactly the
            // target's slot, and the target then fills the container.
            ViewGroup.LayoutParams targetParams = target.getLayoutParams();
            int index = parent.indexOfChild(target);
            parent.removeView(target);
            FrameLayout container = new FrameLayout(getContext());
            parent.addView(container, index, targetParams);
            container.addView(target, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            container.addView(this);
        }
        attached = true;
        applyLayoutParams();
    }

    private void applyLayoutParams() {
        if (!attached) {
            return;
        }
        boolean left = badgePosition == POSITION_TOP_LEFT || badgePosition == POSITION_BOTTOM_LEFT;
        boolean bottom = badgePosition == POSITION_BOTTOM_LEFT || badgePosition == POSITION_BOTTOM_RIGHT;
        int wrap = ViewGroup.LayoutParams.WRAP_CONTENT;
        // The parent is the target only in the RelativeLayout bottom-bar case; otherwise it is the
        // wrapping FrameLayout.
        if (getParent() == target) {
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(wrap, wrap);
            if (badgePosition == POSITION_CENTER) {
                lp.addRule(RelativeLayout.CENTER_IN_PARENT);
            } else {
                // Positions 1–4 map to one horizontal and one vertical parent-edge rule.
                lp.addRule(left ? RelativeLayout.ALIGN_PARENT_LEFT : RelativeLayout.ALIGN_PARENT_RIGHT);
                lp.addRule(bottom ? RelativeLayout.ALIGN_PARENT_BOTTOM : RelativeLayout.ALIGN_PARENT_TOP);
            }
            lp.setMargins(badgeMarginH, badgeMarginV, badgeMarginH, badgeMarginV);
            setLayoutParams(lp);
        } else {
            // For example, POSITION_BOTTOM_LEFT gives LEFT|BOTTOM. Margins are set on all four
            // sides, but only those toward the chosen edges move the badge.
            int gravity = badgePosition == POSITION_CENTER ? Gravity.CENTER
                    : (left ? Gravity.LEFT : Gravity.RIGHT) | (bottom ? Gravity.BOTTOM : Gravity.TOP);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(wrap, wrap, gravity);
            lp.setMargins(badgeMarginH, badgeMarginV, badgeMarginH, badgeMarginV);
            setLayoutParams(lp);
        }
    }
}
