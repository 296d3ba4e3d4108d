package com.rentalor.appformwork.parsers;

import com.rentalor.appformwork.type.BaseType;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON解析接口。
 */
public interface Parser<T extends BaseType> {
	T parse(JSONObject jsonObject) throws JSONException;

	/** A parser of arrays gives a Group, which a caller may take as its T. */
	<G extends BaseType> G parse(JSONArray array) throws JSONException;
}
