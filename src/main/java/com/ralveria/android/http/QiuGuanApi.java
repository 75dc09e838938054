/*
 * Wraps the server's qiuguan endpoints as static methods. Each method builds a HashMap of query
 * parameters, hands the endpoint path and map to ApiUtil.makeUrl, and sends the resulting URL
 * through HttpUtil.get with the caller's callback. Nothing is returned or stored here, so results
 * arrive only through that callback. The shorter overloads fill in fixed radius, paging and region
 * values and then delegate to the full versions.
 */
package com.ralveria.android.http;

import com.ralveria.android.CouheApplication;
import com.ralveria.android.entity.QiuGuanEntity;

import java.util.HashMap;

/**
 * 球馆相关接口
 */
public class QiuGuanApi extends ApiUtil {
	/**
	 * 周边球馆
	 * @param latitude
	 * @param longitude
	 * @param radius
	 * @param page_index
	 * @param page_size
	 * @param callback
	 */
    public static void nearby(double latitude, double longitude, int radius, int page_index, int page_size, HttpUtil.HttpCallback callback) {
        String method = "qiuguan/nearby";
        HashMap<String, Object> params = new HashMap<String, Object>();
        // A coordinate or radius equal to exactly 0 is left out of the map rather than sent, and
        // 0.0 and -0.0 both compare equal to 0. For example, nearby(0, 0, 0, 1, 20, cb) sends only
        // page_index=1 and page_size=20.
        if (latitude != 0)
            params.put("latitude", latitude);
        if (longitude != 0)
            params.put("longitude", longitude);
        if (radius != 0)
            params.put("radius", radius);
        params.put("page_index", page_index);
        params.put("page_size", page_size);
        String url = ApiUtil.makeUrl(method, params);
        HttpUtil.get(201, url, callback);
    }

    public static void nearby(int page_index, HttpUtil.HttpCallback callback){
        // Reads the shared CouheApplication.latitude and longitude at call time and fixes radius
        // at 100000 and page_size at 50. If either coordinate is still 0, the full overload drops
        // it.
        QiuGuanApi.nearby(CouheApplication.latitude, CouheApplication.longitude, 100000, page_index, 50, callback);
    }

    /**
     * 创建球馆
     * @param qiuguan
     * @param callback
     */
    public static void create(QiuGuanEntity qiuguan, HttpUtil.HttpCallback callback){
        String method = "qiuguan/create";
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("title", qiuguan.getTitle());
        // The entity's province goes out under the key region, not province.
        params.put("region", qiuguan.getProvince());
        params.put("city", qiuguan.getCity());
        params.put("address", qiuguan.getAddress());
        params.put("phone", qiuguan.getPhone());
        params.put("time", qiuguan.getTime());
        params.put("price", qiuguan.getPrice());
        params.put("img", qiuguan.getImg());
        params.put("latitude", qiuguan.getLatitude());
        params.put("longitude", qiuguan.getLongitude());
        String url = ApiUtil.makeUrl(method, params);
        // Each method passes its own integer as the first HttpUtil.get argument: create uses 200,
        // nearby 201, detail 202 and search 203.
        HttpUtil.get(200, url, callback);
    }

    /**
     * 球馆详情
     * @param id
     * @param callback
     */
    public static void detail(String id, HttpUtil.HttpCallback callback){
        String method = "qiuguan/detail";
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("id", id);
        String url = ApiUtil.makeUrl(method, params);
        HttpUtil.get(202, url, callback);
    }

    /**
     * 搜索球馆
     * @param q
     * @param region
     * @param page_index
     * @param page_size
     * @param callback
     */
    public static void search(String q, String region, int page_index, int page_size, HttpUtil.HttpCallback callback){
        String method = "qiuguan/search";
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("q", q);
        params.put("region", region);
        params.put("page_index", page_index);
        params.put("page_size", page_size);
        String url = ApiUtil.makeUrl(method, params);
        HttpUtil.get(203, url, callback);
    }

    public static void search(String q, int page_index, HttpUtil.HttpCallback callback){
        // Searches with region fixed to 全国 and 50 results per page.
        QiuGuanApi.search(q, "全国", page_index, 50, callback);
    }

}
