/*
 * Requests an upload token for the Qiniu storage service from "user/qiniu" and reads the token
 * from the response's "detail" field.
 */
package com.ralveria.android.http;

import org.json.JSONException;
import org.json.JSONObject;

public class QiNiuAPI extends ApiUtil {
	/**
	 * 获取上传到七牛的token
	 * @param handler
	 */
	public static void getQiniuToken(HttpUtil.HttpCallback handler) {
		HttpUtil.get(500, makeUrl("user/qiniu", null), handler);
	}
	
	/**
	 * Returns "" after printing the stack trace when the response is not JSON or has no "detail".
	 */
	public static String parseQiniuToken(String response) {
		String s = "";
		try {
			JSONObject root = new JSONObject(response);
			s = root.getString("detail");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return s;
	}

}
