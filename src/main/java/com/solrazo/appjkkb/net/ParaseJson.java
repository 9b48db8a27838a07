/*
 * Turns JSON object text into nested Java collections. JsonToHashMap parses the top level and
 * putAll copies each key into the caller's map. toValue recurses, so objects become HashMaps,
 * arrays become ArrayLists, and every other value becomes a String or null. Json2Map is only
 * another name for JsonToHashMap.
 */
package com.solrazo.appjkkb.net;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 把JSON报文解析成Map:对象为HashMap,数组为ArrayList,其余的值为String
 */
public class ParaseJson {

	public static void JsonToHashMap(String json, Map<String, Object> out) {
		try {
			// Keys already in out are replaced and other keys are kept. Malformed JSON throws
			// while parsing, before anything is put, so out stays unchanged and only a stack trace
			// is printed.
			putAll(new JSONObject(json), out);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public static void Json2Map(String json, Map<String, Object> out) {
		JsonToHashMap(json, out);
	}

	private static void putAll(JSONObject object, Map<String, Object> out) throws JSONException {
		Iterator<String> keys = object.keys();
		while (keys.hasNext()) {
			String key = keys.next();
			out.put(key, toValue(object.get(key)));
		}
	}

	/**
	 * Example: {"a":[1,{"b":null}]} gives a mapped to the list ["1", {b mapped to null}].
	 */
	private static Object toValue(Object value) throws JSONException {
		if (value instanceof JSONObject) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			putAll((JSONObject) value, map);
			return map;
		}
		if (value instanceof JSONArray) {
			JSONArray array = (JSONArray) value;
			ArrayList<Object> list = new ArrayList<Object>();
			for (int i = 0; i < array.length(); i++) {
				list.add(toValue(array.get(i)));
			}
			return list;
		}
		// JSONObject.NULL becomes null. Numbers and booleans become text, for example 2.5 becomes
		// "2.5" and true becomes "true".
		return value == JSONObject.NULL ? null : String.valueOf(value);
	}
}
