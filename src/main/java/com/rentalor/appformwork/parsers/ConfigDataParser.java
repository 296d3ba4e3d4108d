/*
 * Parses a configuration change set: version and type strings, plus arrays of dictionary items to
 * delete (d), insert (i) and update (u), each parsed by the dictionary item parser.
 */
package com.rentalor.appformwork.parsers;

import android.annotation.SuppressLint;

import com.rentalor.appformwork.type.ConfigData;

import org.json.JSONObject;

/**
 * 配置数据的解析。
 */
@SuppressLint("SimpleDateFormat")
public class ConfigDataParser extends AbstractParser<ConfigData> {

	@Override
	public ConfigData parse(JSONObject jsonObject) {
		ConfigData data = new ConfigData();
		// Any failure is caught and printed. The caller therefore still gets a ConfigData, holding
		// whatever fields were set before the failing key.
		try {
			if (jsonObject.has("version")) {
				data.setVersion(jsonObject.getString("version"));
			}
			if (jsonObject.has("type")) {
				data.setType(jsonObject.getString("type"));
			}
			if (jsonObject.has("d")) {
				data.setDeletes(new GroupParser(new DictItemParser()).parse(jsonObject.getJSONArray("d")));
			}
			if (jsonObject.has("i")) {
				data.setInserts(new GroupParser(new DictItemParser()).parse(jsonObject.getJSONArray("i")));
			}
			if (jsonObject.has("u")) {
				data.setUpdates(new GroupParser(new DictItemParser()).parse(jsonObject.getJSONArray("u")));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return data;
	}

}
