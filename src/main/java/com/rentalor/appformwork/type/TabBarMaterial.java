/*
 * Gson model for a tab bar. It holds background colour and image, a display flag, the focused tab
 * index, a height and the group of tab items. Several accessors are aliases that read or write the
 * same field.
 */
package com.rentalor.appformwork.type;

import com.google.gson.annotations.SerializedName;

/**
 * Tabbar资料
 */
public class TabBarMaterial implements BaseType {

    @SerializedName("bg_color")
    private String bgColor;
    @SerializedName("bg_image")
    private String bgImage;
    @SerializedName("display")
    private int display;
    @SerializedName("focus")
    private int focus;
    /**
     * The JSON key "height" fills the field spelled hight, and getHight/setHight work on that
     * field.
     */
    @SerializedName("height")
    private int hight;
    @SerializedName("items")
    private Group<TabItemMaterial> items;

    public String getBgColor() {
        return bgColor;
    }

    public String getBgImage() {
        return bgImage;
    }

    /**
     * Alias for getFocus: the default tab index is the same stored focus value.
     */
    public int getDefIndex() {
        return focus;
    }

    public int getDisplay() {
        return display;
    }

    public int getFocus() {
        return focus;
    }

    public int getHight() {
        return hight;
    }

    /**
     * 同 {@link #getBgImage()}
     *
     * @see #getBgImage()
     */
    public String getImage() {
        return bgImage;
    }

    public Group<TabItemMaterial> getItems() {
        return items;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public void setBgImage(String bgImage) {
        this.bgImage = bgImage;
    }

    /**
     * Writes focus, so it overwrites anything set through setFocus, and the reverse also holds.
     */
    public void setDefIndex(int defIndex) {
        this.focus = defIndex;
    }

    public void setDisplay(int display) {
        this.display = display;
    }

    public void setFocus(int focus) {
        this.focus = focus;
    }

    public void setHight(int hight) {
        this.hight = hight;
    }

    /**
     * Same field as setBgImage; the last of the two calls wins.
     */
    public void setImage(String image) {
        bgImage = image;
    }

    public void setItems(Group<TabItemMaterial> items) {
        this.items = items;
    }
}
