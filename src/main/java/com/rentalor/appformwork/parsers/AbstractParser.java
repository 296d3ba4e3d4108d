package com.rentalor.appformwork.parsers;

import com.rentalor.appformwork.type.BaseType;
import com.rentalor.appformwork.type.Group;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 抽象解析类。
 */
public abstract class AbstractParser<T extends BaseType> implements Parser<T> {

	/**
	 * 检查JSON对象的属性值是否有效。
	 * @param object JSON对象
	 * @param key JSON属性键
	 */
	public boolean hasValue(JSONObject object, String key) {
		// True only when the key exists and is not JSON null. has() alone is also true for an
		// explicit null.
		return object.has(key) && !object.isNull(key);
	}

	@Override
	public abstract T parse(JSONObject jsonObject) throws JSONException;

	/**
	 * 解析JSON数组。
	 * @param array JSON数组
	 * @return 分组对象
	 * @throws JSONException 若解析失败则抛出异常
	 */
	@Override
	public Group parse(JSONArray array) throws JSONException {
		// By default arrays are always rejected. A subclass that accepts arrays must override
		// this, as GroupParser does.
		throw new JSONException("Unexpected JSONArray parse type encountered.");
	}
}
