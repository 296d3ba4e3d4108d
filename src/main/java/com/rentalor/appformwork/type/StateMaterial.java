/*
 * Holds one Gson-deserialized state entry of an icon, a text colour and a state code, and maps the
 * stored code onto an Android selector state attribute. The getter returns the converted
 * attribute, not the raw code.
 */
package com.rentalor.appformwork.type;

import com.google.gson.annotations.SerializedName;

public class StateMaterial implements BaseType {
    public static final int STATE_NORMAL = 0x00;
    public static final int STATE_PARSSED = 0x01;
    public static final int STATE_SELECTED = 0x02;

    /**
     * 将状态值转换为 Android 的状态属性，未知状态返回 -1
     */
    public static int convertState2Android(int state) {

        // For example, a stored state of 1 gives android.R.attr.state_pressed and 2 gives
        // state_selected. The normal state (0) and any unknown code both give -1, so callers
        // cannot tell them apart.
        switch (state) {
            case STATE_NORMAL:
                return -1;
            case STATE_PARSSED:
                return android.R.attr.state_pressed;
            case STATE_SELECTED:
                return android.R.attr.state_selected;
            default:
                break;
        }

        return -1;
    }

    @SerializedName("icon")
    private String icon;
    @SerializedName("state")
    private int state;
    @SerializedName("text_color")
    private String textColor;

    public String getIcon() {
        return icon;
    }

    public int getState() {
        // The stored code is converted on every read, so passing this value back to setState does
        // not restore the original code.
        return convertState2Android(state);
    }

    public String getTextColor() {
        return textColor;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

}
