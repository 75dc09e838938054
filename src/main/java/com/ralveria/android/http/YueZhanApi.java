/*
 * Wraps the yuezhan nearby endpoint. The full method sends date, coordinates, radius and paging
 * through ApiUtil.makeUrl and HttpUtil.get with request code 700, and the short overload fixes
 * radius at 100000 and page size at 50.
 */
package com.ralveria.android.http;

import java.util.HashMap;

/**
 * 约战相关接口
 */
public class YueZhanApi extends ApiUtil {
	
	/**
	 * 周边约战
	 * @param date 
	 * @param longitude
	 * @param latitude
	 * @param radius
	 * @param page_index
	 * @param page_size
	 */
	public static void nearby(String date, double longitude, double latitude, 
			int radius, int page_index, int page_size, HttpUtil.HttpCallback callback) {
		String method = "yuezhan/nearby"; 
        HashMap<String, Object> params = new HashMap<String, Object>();
        // date is passed through as a string, unparsed and unchecked.
        params.put("date", date); 
        params.put("longitude", longitude);
        params.put("latitude", latitude);
        params.put("radius", radius);
        params.put("page_index", page_index);
        params.put("page_size", page_size);
        String url = ApiUtil.makeUrl(method, params);
        HttpUtil.get(700, url, callback);
	}

    public static void nearby(String date, double longitude, double latitude, int page_index, HttpUtil.HttpCallback callback){
        YueZhanApi.nearby(date, longitude, latitude, 100000, page_index, 50, callback);
    }
}
