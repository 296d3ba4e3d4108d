/*
 * Parses one state entry: an integer state plus the icon and text colour used in that state.
 */
package com.rentalor.appformwork.parsers;

import com.rentalor.appformwork.type.StateMaterial;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用于描述状态的素材。
 */
public class StateMaterialParser extends AbstractParser<StateMaterial> {

	@Override
	public StateMaterial parse(JSONObject jsonObject) throws JSONException {
		StateMaterial ret = new StateMaterial();
		if (jsonObject.has("state")) {
			// state must be an integer. icon and text_color are kept as strings, so a colour code
			// is stored unconverted.
			ret.setState(jsonObject.getInt("state"));
		}
		if (jsonObject.has("icon")) {
			ret.setIcon(jsonObject.getString("icon"));
		}
		if (jsonObject.has("text_color")) {
			ret.setTextColor(jsonObject.getString("text_color"));
		}
		return ret;
	}

}
