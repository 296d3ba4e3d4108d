/*
 * Describes one menu entry as JSON maps it: icon, uri and text strings, icon and text widths, an
 * arrow margin and an arrow value. MenuMaterial holds a Group of these as its items.
 */
package com.rentalor.appformwork.type;

import com.google.gson.annotations.SerializedName;

public class MenuItemMaterial implements BaseType {
    @SerializedName(value = "icon")
    private String icon;

    /**
     * A plain String; nothing here checks its form.
     */
    @SerializedName(value = "uri")
    private String uri;

    @SerializedName(value = "text")
    private String text;

    /**
     * Widths are floats and the arrow fields ints; a key missing from the JSON leaves them at 0,
     * which cannot be told apart from an explicit zero.
     */
    @SerializedName(value = "icon_width")
    private float iconWidth;

    @SerializedName(value = "text_width")
    private float textWidth;

    @SerializedName(value = "arrow_margin")
    private int arrowMargin;

    @SerializedName(value = "arrow")
    private int arrow;

    public int getArrow() {
        return arrow;
    }

    public int getArrowMargin() {
        return arrowMargin;
    }

    public String getIcon() {
        return icon;
    }

    public float getIconWidth() {
        return iconWidth;
    }

    public String getText() {
        return text;
    }

    public float getTextWidth() {
        return textWidth;
    }

    public String getUri() {
        return uri;
    }

    public void setArrow(int arrow) {
        this.arrow = arrow;
    }

    public void setArrowMargin(int arrowMargin) {
        this.arrowMargin = arrowMargin;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setIconWidth(float iconWidth) {
        this.iconWidth = iconWidth;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTextWidth(float textWidth) {
        this.textWidth = textWidth;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

}
