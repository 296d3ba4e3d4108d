/*
 * Describes one side menu read from JSON: a title area (text, image, height, background), the list
 * area (row height, normal and active backgrounds), a touch mode, an outer width and a Group of
 * MenuItemMaterial rows. SliderMaterial holds one of these for each of its left and right sides.
 */
package com.rentalor.appformwork.type;

import com.google.gson.annotations.SerializedName;

public class MenuMaterial implements BaseType {

    @SerializedName(value = "title")
    private String title;

    @SerializedName(value = "title_image")
    private String titleImage;

    /**
     * Heights are ints and widthOut a float; keys absent from the JSON leave 0, the same as an
     * explicit 0.
     */
    @SerializedName(value = "title_height")
    private int titleHeight;

    @SerializedName(value = "title_bg")
    private String titleBg;

    @SerializedName(value = "list_height")
    private int listHeight;

    @SerializedName(value = "list_bg")
    private String listBg;

    /**
     * Kept next to listBg as a second background string; neither is checked for format here.
     */
    @SerializedName(value = "list_bg_active")
    private String listBgActive;

    /**
     * Read as an int; SliderMaterial declares TOUCHMODE_NONE, TOUCHMODE_FULLSCREEN and
     * TOUCHMODE_MARGIN as 0, 1 and 2.
     */
    @SerializedName(value = "touch_mode")
    private int touchMode;

    @SerializedName(value = "width_out")
    private float widthOut;

    /**
     * Null when the "items" key is absent.
     */
    @SerializedName(value = "items")
    private Group<MenuItemMaterial> items;

    public Group<MenuItemMaterial> getItems() {
        return items;
    }

    public String getListBg() {
        return listBg;
    }

    public String getListBgActive() {
        return listBgActive;
    }

    public int getListHeight() {
        return listHeight;
    }

    public String getTitle() {
        return title;
    }

    public String getTitleBg() {
        return titleBg;
    }

    public int getTitleHeight() {
        return titleHeight;
    }

    public String getTitleImage() {
        return titleImage;
    }

    public int getTouchMode() {
        return touchMode;
    }

    public float getWidthOut() {
        return widthOut;
    }

    public void setItems(Group<MenuItemMaterial> items) {
        this.items = items;
    }

    public void setListBg(String listBg) {
        this.listBg = listBg;
    }

    public void setListBgActive(String listBgActive) {
        this.listBgActive = listBgActive;
    }

    public void setListHeight(int listHeight) {
        this.listHeight = listHeight;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleBg(String titleBg) {
        this.titleBg = titleBg;
    }

    public void setTitleHeight(int titleHeight) {
        this.titleHeight = titleHeight;
    }

    public void setTitleImage(String titleImage) {
        this.titleImage = titleImage;
    }

    public void setTouchMode(int touchMode) {
        this.touchMode = touchMode;
    }

    public void setWidthOut(float widthOut) {
        this.widthOut = widthOut;
    }
}
