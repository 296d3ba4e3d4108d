/*
 * Maps a compact dictionary item, keyed by short names, onto a CfgCommonType, reading every value
 * as a string.
 */
package com.rentalor.appformwork.parsers;

import com.rentalor.appformwork.type.CfgCommonType;

import org.json.JSONException;
import org.json.JSONObject;

public class DictItemParser extends AbstractParser<CfgCommonType> {

	@Override
	public CfgCommonType parse(JSONObject jsonObject) throws JSONException {
		CfgCommonType item = new CfgCommonType();
		// Key mapping: i is the id, n the name, o the display order, p the pid, pk_id the pk id, t
		// the type, f the full name, v the appended value, and r1 and r2 the reserved fields.
		// Absent keys leave the field unset.
		if (jsonObject.has("i")) {
			item.setId(jsonObject.getString("i"));
		}
		if (jsonObject.has("n")) {
			item.setName(jsonObject.getString("n"));
		}
		if (jsonObject.has("o")) {
			item.setDisplayOrder(jsonObject.getString("o"));
		}
		if (jsonObject.has("p")) {
			item.setPid(jsonObject.getString("p"));
		}
		if (jsonObject.has("pk_id")) {
			item.setPkId(jsonObject.getString("pk_id"));
		}
		if (jsonObject.has("t")) {
			item.setType(jsonObject.getString("t"));
		}
		if (jsonObject.has("f")) {
			item.setFullName(jsonObject.getString("f"));
		}
		if (jsonObject.has("v")) {
			item.setItemAppendValue(jsonObject.getString("v"));
		}
		if (jsonObject.has("r1")) {
			item.setReserved1(jsonObject.getString("r1"));
		}
		if (jsonObject.has("r2")) {
			item.setReserved2(jsonObject.getString("r2"));
		}
		return item;
	}

}
