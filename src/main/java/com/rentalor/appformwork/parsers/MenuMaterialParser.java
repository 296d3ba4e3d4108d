/*
 * Parses one side menu's material: touch mode, outer width, title text, background, image and
 * height, list backgrounds for the normal and active states, list height, and its items, each
 * parsed by the menu item parser.
 */
package com.rentalor.appformwork.parsers;

import com.rentalor.appformwork.type.MenuMaterial;

import org.json.JSONException;
import org.json.JSONObject;

public class MenuMaterialParser extends AbstractParser<MenuMaterial> {

	@Override
	public MenuMaterial parse(JSONObject jsonObject) throws JSONException {
		MenuMaterial ret = new MenuMaterial();
		if (jsonObject.has("touch_mode")) {
			ret.setTouchMode(jsonObject.getInt("touch_mode"));
		}
		if (jsonObject.has("width_out")) {
			// width_out is narrowed from double to float, and the other numeric keys go through
			// getInt.
			ret.setWidthOut((float) jsonObject.getDouble("width_out"));
		}
		if (jsonObject.has("title")) {
			ret.setTitle(jsonObject.getString("title"));
		}
		if (jsonObject.has("title_bg")) {
			ret.setTitleBg(jsonObject.getString("title_bg"));
		}
		if (jsonObject.has("title_image")) {
			ret.setTitleImage(jsonObject.getString("title_image"));
		}
		if (jsonObject.has("title_height")) {
			ret.setTitleHeight(jsonObject.getInt("title_height"));
		}
		if (jsonObject.has("list_bg")) {
			ret.setListBg(jsonObject.getString("list_bg"));
		}
		if (jsonObject.has("list_bg_active")) {
			ret.setListBgActive(jsonObject.getString("list_bg_active"));
		}
		if (jsonObject.has("list_height")) {
			ret.setListHeight(jsonObject.getInt("list_height"));
		}
		if (jsonObject.has("items")) {
			// items must be an array of objects, each read by a fresh MenuItemMaterialParser
			// through the group parser.
			ret.setItems(new GroupParser(new MenuItemMaterialParser())
					.parse(jsonObject.getJSONArray("items")));
		}
		return ret;
	}

}
