/*
 * Wraps the tiaozhan endpoints. Each static method builds a HashMap of parameters, converts it
 * with ApiUtil.makeUrl and sends it through HttpUtil.get with the caller's callback. Apart from
 * create, which copies many fields from a TiaoZhanEntity, every method sends one or two values
 * keyed by id or qiuhui_id, and no state is kept between calls. Request codes run from 1100 to
 * 1110 but do not follow method order: create takes 1109 and detail 1110, while the list and
 * action methods take 1100 to 1108.
 */
package com.ralveria.android.http;

import com.ralveria.android.entity.TiaoZhanEntity;

import java.util.HashMap;

/**
 * 踢馆相关接口
 */
public class TiaoZhanApi extends ApiUtil {
	/**
	 * 对对方球队发起踢馆
	 * @param tiaozhan
	 * @param callback
	 */
	public static void create(TiaoZhanEntity tiaozhan, HttpUtil.HttpCallback callback) {
		String method = "tiaozhan/create";
        HashMap<String, Object> params = new HashMap<String, Object>();
        // Fields are copied without null checks, so unset entity fields become entries with null
        // values.
        params.put("qiuhui_id", tiaozhan.getQiuhui_id());
        params.put("type", tiaozhan.getType());
        params.put("feed_id", tiaozhan.getFeed_id());
        // Four slots are sent: tiaozhan_1, tiaozhan_2, shoufang_1 and shoufang_2. Each is sent as
        // an id here and again with a _name suffix below. The id and name for a slot come from
        // separate getters and are not checked against each other.
        params.put("tiaozhan_1", tiaozhan.getTiaozhan_1());
        params.put("tiaozhan_2", tiaozhan.getTiaozhan_2());
        params.put("shoufang_1", tiaozhan.getShoufang_1());
        params.put("shoufang_2", tiaozhan.getShoufang_2());
        
        params.put("tiaozhan_1_name", tiaozhan.getTiaozhan_1_name());
        params.put("tiaozhan_2_name", tiaozhan.getTiaozhan_2_name());
        params.put("shoufang_1_name", tiaozhan.getShoufang_1_name());
        params.put("shoufang_2_name", tiaozhan.getShoufang_2_name());
        
        // huodong_id is sent alongside type and feed_id on every create, whatever the type value.
        params.put("huodong_id", tiaozhan.getHuodong_id());
        String url = ApiUtil.makeUrl(method, params);
        HttpUtil.get(1109, url, callback);
	}

	/**
	 * 踢馆详情
	 * @param id 
	 * @param callback
	 */
	public static void detail(String id, HttpUtil.HttpCallback callback) {
		String method = "tiaozhan/detail";
        HashMap<String, Object> params = new HashMap<String, Object>();
        // detail keys on id, not qiuhui_id, unlike the list methods that follow.
        params.put("id", id); 
        String url = ApiUtil.makeUrl(method, params);
        HttpUtil.get(1110, url, callback);
	}

	/**
	 * 球会当前踢馆列表
	 * @param qiuhui_id 
	 * @param callback
	 */
	public static void dangqian(String qiuhui_id, HttpUtil.HttpCallback callback) {
		String method = "tiaozhan/dangqian";
        HashMap<String, Object> params = new HashMap<String, Object>();
        // The list methods dangqian, lishi, my, daipizhun and daiqueren differ only in endpoint
        // path and request code; each sends just qiuhui_id.
        params.put("qiuhui_id", qiuhui_id); 
        String url = ApiUtil.makeUrl(method, params);
        HttpUtil.get(1100, url, callback);
	}

	/**
	 * 球会踢馆历史列表
	 * @param qiuhui_id 
	 * @param callback
	 */
	public static void lishi(String qiuhui_id, HttpUtil.HttpCallback callback) {
		String method = "tiaozhan/lishi";
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("qiuhui_id", qiuhui_id); 
        String url = ApiUtil.makeUrl(method, params);
        HttpUtil.get(1101, url, callback);
	}

	/**
	 * 我的球会踢馆列表
	 * @param qiuhui_id 
	 * @param callback
	 */
	public static void my(String qiuhui_id, HttpUtil.HttpCallback callback) {
		String method = "tiaozhan/my";
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("qiuhui_id", qiuhui_id); 
        String url = ApiUtil.makeUrl(method, params);
        HttpUtil.get(1102, url, callback);
	}

	/**
	 * 待批准列表
	 * @param qiuhui_id 
	 * @param callback
	 */
	public static void daipizhun(String qiuhui_id, HttpUtil.HttpCallback callback) {
		String method = "tiaozhan/daipizhun";
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("qiuhui_id", qiuhui_id); 
        String url = ApiUtil.makeUrl(method, params);
        HttpUtil.get(1103, url, callback);
	}

	/**
	 * 待确认列表
	 * @param qiuhui_id 
	 * @param callback
	 */
	public static void daiqueren(String qiuhui_id, HttpUtil.HttpCallback callback) {
		String method = "tiaozhan/daiqueren";
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("qiuhui_id", qiuhui_id); 
        String url = ApiUtil.makeUrl(method, params);
        HttpUtil.get(1104, url, callback);
	}

	/**
	 * 踢馆支持
	 * @param id 踢馆id
	 * @param zhichi 支持的球队id
	 * @param callback
	 */
	public static void zhichi(String id, int zhichi, HttpUtil.HttpCallback callback) {
		String method = "tiaozhan/zhichi";
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("id", id); 
        // zhichi is an int taken from the caller and sent as is, with no range check.
        params.put("zhichi", zhichi); 
        String url = ApiUtil.makeUrl(method, params);
        HttpUtil.get(1105, url, callback);
	}

	/**
	 * 踢馆批准
	 * @param id 踢馆id
	 * @param callback
	 */
	public static void pizhun(String id, HttpUtil.HttpCallback callback) {
		String method = "tiaozhan/pizhun";
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("id", id); 
        String url = ApiUtil.makeUrl(method, params);
        HttpUtil.get(1106, url, callback);
	}

	/**
	 * 踢馆胜利确认
	 * @param id 踢馆id
	 * @param sheng 胜利方
	 * @param callback
	 */
	public static void queren(String id, int sheng, HttpUtil.HttpCallback callback) {
		String method = "tiaozhan/queren";
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("id", id); 
        // sheng is likewise an unchecked int, sent next to the tiaozhan id.
        params.put("sheng", sheng); 
        String url = ApiUtil.makeUrl(method, params);
        HttpUtil.get(1107, url, callback);
	}

	/**
	 * 踢馆撤销
	 * @param id 踢馆id
	 * @param callback
	 */
	public static void quxiao(String id, HttpUtil.HttpCallback callback) {
		String method = "tiaozhan/quxiao";
        HashMap<String, Object> params = new HashMap<String, Object>();
        // Cancelling, like approving, needs only the tiaozhan id.
        params.put("id", id); 
        String url = ApiUtil.makeUrl(method, params);
        HttpUtil.get(1108, url, callback);
	}

}
