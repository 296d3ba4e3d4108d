/*
 * Parses one tab: its index, text, size, uri and type, plus a status array of materials for each
 * state.
 */
package com.rentalor.appformwork.parsers;

import com.rentalor.appformwork.type.TabItemMaterial;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用于描述标签项的素材。
 */
public class TabItemMaterialParser extends AbstractParser<TabItemMaterial>{

	@Override
	public TabItemMaterial parse(JSONObject jsonObject) throws JSONException {
		TabItemMaterial ret = new TabItemMaterial();
		if (jsonObject.has("index")) {
			ret.setIndex(jsonObject.getInt("index"));
		}
		if (jsonObject.has("text")) {
			ret.setText(jsonObject.getString("text"));
		}
		if (jsonObject.has("size")) {
			ret.setSize(jsonObject.getInt("size"));
		}
		if (jsonObject.has("uri")) {
			ret.setUri(jsonObject.getString("uri"));
		}
		if (jsonObject.has("type")) {
			ret.setType(jsonObject.getInt("type"));
		}
		if (jsonObject.has("status")) {
			// Each status element is parsed by the state parser, so one tab can carry a look for
			// each of several states.
			ret.setStatus(new GroupParser(new StateMaterialParser()).parse(jsonObject.getJSONArray("status")));
		}
		return ret;
	}

}
