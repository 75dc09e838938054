/*
 * Extracts values from JSON response strings. org.json reads single top-level fields and falls
 * back to a default value on error, while Gson maps a string to one object or to a list of
 * objects. All methods are static and keep no state.
 */
package com.ralveria.android.http;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtil<T> {
	/**
	 * Returns 100 when the text is not a JSON object or has no integer "code", so a parse failure
	 * looks the same as a real code of 100.
	 */
	public static int getReturnCode(String s) {
		try {
			JSONObject root = new JSONObject(s);
			return root.getInt("code");
		} catch (JSONException e) {
		}
		return 100;
	}
	
	public static int getNodeInt(String s, String node) {
		int nodeInt = -1;
		try {
			JSONObject root = new JSONObject(s);
			nodeInt = root.getInt(node);
		} catch (JSONException e) {
		}
		return nodeInt;
	}
	
	public static String getNodeJson(String s, String node) {
		String nodeJson = null;
		try {
			JSONObject root = new JSONObject(s);
			nodeJson = root.getString(node);
		} catch (JSONException e) {
		}

		return nodeJson;
	}

	public static <T> T getObj(Class<T> clazz, String s) {
		Gson gson = new Gson();
		T object = gson.fromJson(s, clazz);
		return object;
	}

	public static <T> ArrayList<T> getArr(Class<T> clazz, String s) {
		Gson gson = new Gson();
		ArrayList<T> objects = new ArrayList<T>();
		
		JsonParser parser = new JsonParser();
		JsonElement element = parser.parse(s);
		// Input that parses but is not an array yields an empty list.
		if (element.isJsonArray()) {
			JsonArray array = element.getAsJsonArray();
			for (JsonElement obj : array) {
				T object = gson.fromJson(obj, clazz);
				objects.add(object);
			}
		}
		return objects;
	}
}
