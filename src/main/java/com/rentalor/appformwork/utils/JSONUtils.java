/*
 * Decides whether a JSON string is an object or an array from its first character, then hands the
 * matching org.json value to a Parser to build a BaseType. Any JSONException is logged and turned
 * into a null result.
 */
package com.rentalor.appformwork.utils;

import com.rentalor.appformwork.parsers.Parser;
import com.rentalor.appformwork.type.BaseType;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * json相关帮助类
 */
public class JSONUtils {
    public static enum JSON_TYPE {

        JSON_TYPE_OBJECT,

        JSON_TYPE_ARRAY,

        JSON_TYPE_ERROR
    }

    public static  JSON_TYPE getJSONType(String json) {

        // Null and empty strings count as errors before any character is read.
        if (json == null || json.length() == 0) {
            return JSON_TYPE.JSON_TYPE_ERROR;
        }

        // Only the first character is checked, so text with leading whitespace is classed as an
        // error.
        char[] chars = json.substring(0, 1).toCharArray();
        char tag = chars[0];
        if (tag == '{') {
            return JSON_TYPE.JSON_TYPE_OBJECT;
        } else if (tag == '[') {
            return JSON_TYPE.JSON_TYPE_ARRAY;
        } else {
            return JSON_TYPE.JSON_TYPE_ERROR;
        }
    }

    public static <T extends BaseType> T parser(String json, Parser<T> parser) {
        try {

            T t = null;

            JSON_TYPE jsonType = getJSONType(json);
            if (JSON_TYPE.JSON_TYPE_OBJECT == jsonType) {  // json is Object

                t = parser.parse(new JSONObject(json));

            } else if (JSON_TYPE.JSON_TYPE_ARRAY == jsonType) { // json is Array

                t = parser.parse(new JSONArray(json));

            } else { // neither object nor array: parse an empty object

                // This branch makes the parser build its result from an empty object instead of
                // getting no call at all.
                t = parser.parse(new JSONObject("{}"));
            }

            return t;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
}
