/*
 * Parses the tab bar material: height, background colour or image, display and focus values, and
 * the tab items, each parsed by the tab item parser.
 */
package com.rentalor.appformwork.parsers;

import com.rentalor.appformwork.type.TabBarMaterial;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用于描述标签的素材。
 */
public class TabBarMaterialParser extends AbstractParser<TabBarMaterial>{

	@Override
	public TabBarMaterial parse(JSONObject jsonObject) throws JSONException {
		TabBarMaterial ret = new TabBarMaterial();
		if (jsonObject.has("height")) {
			// The height key is stored through setHight; display and focus are also read as
			// integers.
			ret.setHight(jsonObject.getInt("height"));
		}
		if (jsonObject.has("bg_color")) {
			ret.setBgColor(jsonObject.getString("bg_color"));
		}
		if (jsonObject.has("bg_image")) {
			ret.setBgImage(jsonObject.getString("bg_image"));
		}
		if (jsonObject.has("display")) {
			ret.setDisplay(jsonObject.getInt("display"));
		}
		if (jsonObject.has("focus")) {
			ret.setFocus(jsonObject.getInt("focus"));
		}
		if (jsonObject.has("items")) {
			// items must be an array of objects.
			ret.setItems(new GroupParser(new TabItemMaterialParser()).parse(jsonObject.getJSONArray("items")));
		}
		return ret;
	}

}
