/*
 * Parses one menu item: an icon and text with their widths, an arrow value and its margin, and a
 * target uri.
 */
package com.rentalor.appformwork.parsers;

import com.rentalor.appformwork.type.MenuItemMaterial;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用于描述菜单项的素材。
 */
public class MenuItemMaterialParser extends AbstractParser<MenuItemMaterial> {

	@Override
	public MenuItemMaterial parse(JSONObject jsonObject) throws JSONException {
		MenuItemMaterial ret = new MenuItemMaterial();
		if (jsonObject.has("icon")) {
			ret.setIcon(jsonObject.getString("icon"));
		}
		if (jsonObject.has("icon_width")) {
			// Widths are read as doubles and narrowed to float, while arrow and arrow_margin go
			// through getInt.
			ret.setIconWidth((float) jsonObject.getDouble("icon_width"));
		}
		if (jsonObject.has("text")) {
			ret.setText(jsonObject.getString("text"));
		}
		if (jsonObject.has("text_width")) {
			ret.setTextWidth((float) jsonObject.getDouble("text_width"));
		}
		if (jsonObject.has("arrow")) {
			ret.setArrow(jsonObject.getInt("arrow"));
		}
		if (jsonObject.has("arrow_margin")) {
			ret.setArrowMargin(jsonObject.getInt("arrow_margin"));
		}
		// Each key is optional, and absent keys leave the field unset.
		if (jsonObject.has("uri")) {
			ret.setUri(jsonObject.getString("uri"));
		}
		return ret;
	}

}
