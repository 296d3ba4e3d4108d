/*
 * Parses the slider material into optional left and right menus, each through its own
 * MenuMaterialParser instance.
 */
package com.rentalor.appformwork.parsers;

import com.rentalor.appformwork.type.SliderMaterial;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用于描述滑动菜单的素材。
 */
public class SliderMaterialParser extends AbstractParser<SliderMaterial>{

	@Override
	public SliderMaterial parse(JSONObject jsonObject) throws JSONException {
		SliderMaterial ret = new SliderMaterial();
		// A missing side stays unset, so a slider may carry only one menu.
		if (jsonObject.has("left")) {
			ret.setLeft(new MenuMaterialParser().parse(jsonObject.getJSONObject("left")));
		}
		if (jsonObject.has("right")) {
			ret.setRight(new MenuMaterialParser().parse(jsonObject.getJSONObject("right")));
		}
		return ret;
	}

}
