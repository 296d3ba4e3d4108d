/*
 * Top-level UI material read from JSON: the "slider" key fills a SliderMaterial with left and
 * right menus and the "tabbar" key fills a TabBarMaterial; either stays null when its key is
 * absent.
 */
package com.rentalor.appformwork.type;

import com.google.gson.annotations.SerializedName;

public class FarmeworkMaterial implements BaseType {
    @SerializedName(value = "slider")
    private SliderMaterial slider;

    @SerializedName(value = "tabbar")
    private TabBarMaterial tabbar;

    public SliderMaterial getSlider() {
        return slider;
    }

    public TabBarMaterial getTabbar() {
        return tabbar;
    }

    public void setSlider(SliderMaterial slider) {
        this.slider = slider;
    }

    public void setTabbar(TabBarMaterial tabbar) {
        this.tabbar = tabbar;
    }

}
