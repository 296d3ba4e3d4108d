/*
 * Holds the left and right MenuMaterial read from the "left" and "right" JSON keys, and declares
 * three touch-mode constants; either side stays null when its key is absent.
 */
package com.rentalor.appformwork.type;

import com.google.gson.annotations.SerializedName;

public class SliderMaterial implements BaseType {

    /**
     * Plain int constants, the same type as MenuMaterial's touchMode field.
     */
    public static final int TOUCHMODE_NONE = 0;

    public static final int TOUCHMODE_FULLSCREEN = 1;

    public static final int TOUCHMODE_MARGIN = 2;

    @SerializedName(value = "left")
    private MenuMaterial left;

    @SerializedName(value = "right")
    private MenuMaterial right;

    public MenuMaterial getLeft() {
        return left;
    }

    public MenuMaterial getRight() {
        return right;
    }

    public void setLeft(MenuMaterial left) {
        this.left = left;
    }

    public void setRight(MenuMaterial right) {
        this.right = right;
    }
}
