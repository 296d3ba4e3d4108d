package com.rentalor.appformwork.utils;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

/**
 * Builds state-list drawables, colour state lists and the rounded backgrounds of selectable items.
 */
public class MaterialUtils {

    /** In a state array, -1 stands for the normal state (no state attribute). */
    public static final int STATE_NORMAL = -1;

    private static int[] toStateSet(int state) {
        return state == STATE_NORMAL ? new int[0] : new int[] { state };
    }

    /**
     * One drawable per state, matched by index. The first matching entry wins, so the normal
     * state (-1) belongs at the end.
     */
    public static StateListDrawable addStateDrawable(int[] states, Drawable[] drawables) {
        StateListDrawable stateList = new StateListDrawable();
        for (int i = 0; i < states.length; i++) {
            stateList.addState(toStateSet(states[i]), drawables[i]);
        }
        return stateList;
    }

    /**
     * One colour per state, matched by index; -1 is the default colour, which must come last.
     */
    public static ColorStateList createColorStateList(int[] states, int[] colors) {
        int[][] stateSets = new int[states.length][];
        for (int i = 0; i < states.length; i++) {
            stateSets[i] = toStateSet(states[i]);
        }
        return new ColorStateList(stateSets, colors);
    }

    private static GradientDrawable createSolidStroke(int solidColor, int strokeColor, float cornerDp) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(solidColor);
        drawable.setStroke(DeviceConfiger.dp2px(1), strokeColor);
        drawable.setCornerRadius(DeviceConfiger.dp2px(cornerDp));
        return drawable;
    }

    /**
     * White, rounded, stroked in normalColor; stroked in checkedColor once checked.
     */
    public static Drawable createCanSelectSolidStrokeBg(int normalColor, int checkedColor) {
        return addStateDrawable(new int[] { android.R.attr.state_checked, STATE_NORMAL },
            new Drawable[] { createSolidStroke(Color.WHITE, checkedColor, 4),
                createSolidStroke(Color.WHITE, normalColor, 4) });
    }

    /**
     * Filled with solidColor and stroked in strokeColor; the stroke turns to the theme colour
     * once checked.
     */
    public static Drawable createGuideCanSelectSolidStrokeBg(int strokeColor, int solidColor) {
        return addStateDrawable(new int[] { android.R.attr.state_checked, STATE_NORMAL },
            new Drawable[] { createSolidStroke(solidColor, Color.parseColor("#32c980"), 4),
                createSolidStroke(solidColor, strokeColor, 4) });
    }

    /**
     * The fully rounded background of a title search box.
     */
    public static Drawable createTitleSearchSolidCornerBg(int solidColor, int strokeColor) {
        return createSolidStroke(solidColor, strokeColor, 16);
    }
}
