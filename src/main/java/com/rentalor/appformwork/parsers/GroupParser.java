/*
 * Builds a Group by running a sub-parser over each element of a JSON array. An object input merges
 * the arrays under all its keys into one group, in the object's key iteration order.
 */
package com.rentalor.appformwork.parsers;

import com.rentalor.appformwork.type.BaseType;
import com.rentalor.appformwork.type.Group;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 将JSON数据解析为分组对象：JSON数组逐项交给子解析器，
 * JSON对象则合并其各键下的JSON数组。
 */
public class GroupParser extends AbstractParser<Group> {

	/**
	 * The parser applied to every element. Nested arrays go to its array overload, which
	 * AbstractParser makes throw unless a subclass overrides it.
	 */
	private Parser<? extends BaseType> mSubParser;

	/**
	 * 创建分组解析器。
	 * @param subParser 分组数据中使用的子解析器
	 */
	public GroupParser(Parser<? extends BaseType> subParser) {
		mSubParser = subParser;
	}

	/**
	 * Appends to ret so that several arrays can fill one group. An element that is neither an
	 * array nor an object fails the cast with a ClassCastException.
	 */
	private void parse(Group ret, JSONArray jsonArray) throws JSONException {
		int len = jsonArray.length();
		for (int i = 0; i < len; i++) {
			Object obj = jsonArray.get(i);
			BaseType ele = null;
			if (obj instanceof JSONArray) {
				ele = mSubParser.parse((JSONArray)obj);
			} else {
				ele = mSubParser.parse((JSONObject) obj);
			}
			ret.add(ele);
		}
	}

	@Override
	public Group parse(JSONArray jsonArray) throws JSONException {
		Group ret = new Group();
		parse(ret, jsonArray);
		return ret;
	}

	@Override
	public Group<BaseType> parse(JSONObject jsonObject) throws JSONException {
		Group ret = new Group();
		Iterator<String> keys = jsonObject.keys();
		while (keys.hasNext()) {
			Object elementsObj = jsonObject.get(keys.next());
			// Every value must be an array; a single non-array value aborts the whole parse.
			if (!(elementsObj instanceof JSONArray))
				throw new JSONException("Could not parse data.");
			parse(ret, (JSONArray) elementsObj);
		}
		return ret;
	}

}
