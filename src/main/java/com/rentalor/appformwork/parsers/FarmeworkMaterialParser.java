/*
 * Parses the top-level frame material by passing the tabbar object to the tab bar parser and the
 * slider object to the slider parser.
 */
package com.rentalor.appformwork.parsers;

import com.rentalor.appformwork.type.FarmeworkMaterial;

import org.json.JSONException;
import org.json.JSONObject;

/** 
 * 用于描述App框架的素材。
 */
public class FarmeworkMaterialParser extends AbstractParser<FarmeworkMaterial>{

	@Override
	public FarmeworkMaterial parse(JSONObject jsonObject) throws JSONException {
		FarmeworkMaterial ret = new FarmeworkMaterial();
		// Both keys must hold JSON objects when present; absent keys leave the field unset.
		if (jsonObject.has("tabbar")) {
			ret.setTabbar(new TabBarMaterialParser().parse(jsonObject.getJSONObject("tabbar")));
		}
		if (jsonObject.has("slider")) {
			ret.setSlider(new SliderMaterialParser().parse(jsonObject.getJSONObject("slider")));
		}
		return ret;
	}

}
