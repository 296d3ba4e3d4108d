/*
 * Gson-mapped description of one tab-bar cell. Its per-state entries are turned into parallel
 * arrays for state lists. The three array getters walk status in the same order, so position i in
 * every array refers to the same StateMaterial. Each call builds new arrays.
 */
package com.rentalor.appformwork.type;

import com.google.gson.annotations.SerializedName;
import com.rentalor.appformwork.utils.ColorUtils;

/**
 * One cell of the tab bar: its text, the uri it dispatches and, per state, its icon and text
 * colour. Type 1 is a selectable tab; other types only dispatch their uri.
 */
public class TabItemMaterial implements BaseType {

    /**
     * index and size are read from JSON or set through setters, but this class has no getters for
     * them.
     */
    @SerializedName("index")
    private int index;
    @SerializedName("uri")
    private String uri;
    @SerializedName("text")
    private String text;
    @SerializedName("size")
    private int size;
    @SerializedName("type")
    private int type;
    @SerializedName("status")
    private Group<StateMaterial> status;

    /**
     * {states, colours} in the order of status, for a ColorStateList.
     */
    public int[][] getColorStateArr() {
        // Both arrays are sized from status, which must already be set. An empty status gives two
        // empty arrays.
        int[] states = new int[status.size()];
        int[] colors = new int[status.size()];
        for (int i = 0; i < status.size(); i++) {
            states[i] = status.get(i).getState();
            // Each state's text-colour string is converted through ColorUtils.parseColor into the
            // slot that matches its state.
            colors[i] = ColorUtils.parseColor(status.get(i).getTextColor());
        }
        return new int[][] { states, colors };
    }

    /**
     * These are the same states as in getColorStateArr, without colours, and they pair index by
     * index with getImageUrlArr.
     */
    public int[] getImageStateArr() {
        int[] states = new int[status.size()];
        for (int i = 0; i < status.size(); i++) {
            states[i] = status.get(i).getState();
        }
        return states;
    }

    public String[] getImageUrlArr() {
        String[] urls = new String[status.size()];
        for (int i = 0; i < status.size(); i++) {
            urls[i] = status.get(i).getIcon();
        }
        return urls;
    }

    public Group<StateMaterial> getStatus() {
        return status;
    }

    public String getText() {
        return text;
    }

    public int getType() {
        return type;
    }

    public String getUri() {
        return uri;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setStatus(Group<StateMaterial> status) {
        this.status = status;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }
}
