/*
 * Builds and sends the activity requests of the client app. Each static method copies its
 * arguments, or the fields of an entity, into a key/value map and hands that map with an endpoint
 * path under "huodong/" to the inherited makeUrl. It then passes the URL, an integer value and the
 * caller's callback to HttpUtil. No method returns data or keeps state between calls, so results
 * reach the caller only through the callback. Overloads that fix paging or radius values delegate
 * to the full versions. save2 is the one method that posts a string-only map instead of putting
 * its fields into the URL.
 */
package com.ralveria.android.http;

import android.text.TextUtils;

import com.ralveria.android.entity.HDBaomingEntity;
import com.ralveria.android.entity.HuoDongEntity;

import java.util.HashMap;
import java.util.Map;

/**
 * Extends ApiUtil so that makeUrl and makeMap can be called unqualified. Every member is static,
 * so callers use the class directly without an instance.
 */
public class HuoDongApi extends ApiUtil {

	/**
	 * 创建活动
	 * 如果有id，则为修改活动
	 * @param huodong
	 * @param handler
	 */
	public static void create(HuoDongEntity huodong, HttpUtil.HttpCallback handler) {
		String methodName = "huodong/create";
		HashMap<String, Object> params = new HashMap<String, Object>();
		// The same entity serves both creating and editing, and only the id decides which one it
		// is. TextUtils.isEmpty treats null and "" alike, so either one leaves the id key out of
		// the map entirely.
		if (!TextUtils.isEmpty(huodong.getId())) {
			params.put("id", huodong.getId());
		}
		// The scalar fields are put without any check, so a null getter result still becomes an
		// entry with a null value in the HashMap.
		params.put("qiuhui_id", huodong.getQiuhui_id());
		params.put("title", huodong.getTitle());
		params.put("start_time", huodong.getStart_time());
		params.put("end_time", huodong.getEnd_time());
		params.put("qiuguan_id", huodong.getQiuguan_id());
		params.put("qiuguan_title", huodong.getQiuguan_title());
		params.put("price_feihuiyuan", huodong.getPrice_feihuiyuan());
		params.put("price_daibao", huodong.getPrice_daibao());
		params.put("price_cika", huodong.getPrice_cika());
		params.put("price_huiyuan_nan", huodong.getPrice_huiyuan_nan());
		params.put("price_huiyuan_nv", huodong.getPrice_huiyuan_nv());
		params.put("price_feihuiyuan_nan", huodong.getPrice_feihuiyuan_nan());
		params.put("price_feihuiyuan_nv", huodong.getPrice_feihuiyuan_nv());
		params.put("limit_total", huodong.getLimit_total());
		params.put("limit_time", huodong.getLimit_time());
		params.put("img", huodong.getImg());
		params.put("type_tags", huodong.getType_tags());
		params.put("quanxian_tags", huodong.getQuanxian_tags());
		params.put("xunhuan", huodong.getXunhuan());
		params.put("qiu", huodong.getQiu());
		params.put("jieshao", huodong.getJieshao());
		params.put("mianze", huodong.getMianze());
		
		// feed_id is sent only here; save and save2 do not include it.
		params.put("zuzhizhe_id", huodong.getZuzhizhe_id());
		params.put("zuzhizhe_name", huodong.getZuzhizhe_name());
		params.put("feed_id", huodong.getFeed_id());
		
		// The ten limit_N slots are added only when positive. For example, with limit_1 = 8 and
		// limit_2 = 0 the map gets "limit_1" -> 8 and no "limit_2" key at all, so a zero or
		// negative slot looks exactly like an unset one in the request.
		if (huodong.getLimit_1() > 0) {
			params.put("limit_1", huodong.getLimit_1());
		}
		if (huodong.getLimit_2() > 0) {
			params.put("limit_2", huodong.getLimit_2());
		}
		if (huodong.getLimit_3() > 0) {
			params.put("limit_3", huodong.getLimit_3());
		}
		if (huodong.getLimit_4() > 0) {
			params.put("limit_4", huodong.getLimit_4());
		}
		if (huodong.getLimit_5() > 0) {
			params.put("limit_5", huodong.getLimit_5());
		}
		if (huodong.getLimit_6() > 0) {
			params.put("limit_6", huodong.getLimit_6());
		}
		if (huodong.getLimit_7() > 0) {
			params.put("limit_7", huodong.getLimit_7());
		}
		if (huodong.getLimit_8() > 0) {
			params.put("limit_8", huodong.getLimit_8());
		}
		if (huodong.getLimit_9() > 0) {
			params.put("limit_9", huodong.getLimit_9());
		}
		if (huodong.getLimit_10() > 0) {
			params.put("limit_10", huodong.getLimit_10());
		}
		// 400 is passed as the first argument of HttpUtil.get. Every endpoint in this class passes
		// its own value, except save and save2, which both pass 415.
		HttpUtil.get(400, makeUrl(methodName, params), handler);
	}

	/**
	 * 保存草稿
	 * @param id
	 * @param huodong
	 * @param handler
	 */
	public static void save(String id, HuoDongEntity huodong, HttpUtil.HttpCallback handler) {
		// Differs from create in two ways: it takes the id as a separate argument instead of from
		// the entity, and it leaves out feed_id. The key set and the positive-only limit rule are
		// otherwise the same.
		String methodName = "huodong/save";
		HashMap<String, Object> params = new HashMap<String, Object>();
		// A null or empty id omits the key.
		if (!TextUtils.isEmpty(id)) {
			params.put("id", id);
		}
		params.put("qiuhui_id", huodong.getQiuhui_id());
		params.put("title", huodong.getTitle());
		params.put("start_time", huodong.getStart_time());
		params.put("end_time", huodong.getEnd_time());
		params.put("qiuguan_id", huodong.getQiuguan_id());
		params.put("qiuguan_title", huodong.getQiuguan_title());
		params.put("price_feihuiyuan", huodong.getPrice_feihuiyuan());
		params.put("price_daibao", huodong.getPrice_daibao());
		params.put("price_cika", huodong.getPrice_cika());
		params.put("price_huiyuan_nan", huodong.getPrice_huiyuan_nan());
		params.put("price_huiyuan_nv", huodong.getPrice_huiyuan_nv());
		params.put("price_feihuiyuan_nan", huodong.getPrice_feihuiyuan_nan());
		params.put("price_feihuiyuan_nv", huodong.getPrice_feihuiyuan_nv());
		params.put("limit_total", huodong.getLimit_total());
		params.put("limit_time", huodong.getLimit_time());
		params.put("img", huodong.getImg());
		params.put("type_tags", huodong.getType_tags());
		params.put("quanxian_tags", huodong.getQuanxian_tags());
		params.put("xunhuan", huodong.getXunhuan());
		params.put("qiu", huodong.getQiu());
		params.put("jieshao", huodong.getJieshao());
		params.put("mianze", huodong.getMianze());
		params.put("zuzhizhe_id", huodong.getZuzhizhe_id());
		params.put("zuzhizhe_name", huodong.getZuzhizhe_name());
		if (huodong.getLimit_1() > 0) {
			params.put("limit_1", huodong.getLimit_1());
		}
		if (huodong.getLimit_2() > 0) {
			params.put("limit_2", huodong.getLimit_2());
		}
		if (huodong.getLimit_3() > 0) {
			params.put("limit_3", huodong.getLimit_3());
		}
		if (huodong.getLimit_4() > 0) {
			params.put("limit_4", huodong.getLimit_4());
		}
		if (huodong.getLimit_5() > 0) {
			params.put("limit_5", huodong.getLimit_5());
		}
		if (huodong.getLimit_6() > 0) {
			params.put("limit_6", huodong.getLimit_6());
		}
		if (huodong.getLimit_7() > 0) {
			params.put("limit_7", huodong.getLimit_7());
		}
		if (huodong.getLimit_8() > 0) {
			params.put("limit_8", huodong.getLimit_8());
		}
		if (huodong.getLimit_9() > 0) {
			params.put("limit_9", huodong.getLimit_9());
		}
		if (huodong.getLimit_10() > 0) {
			params.put("limit_10", huodong.getLimit_10());
		}
		// 415 is the same value that save2 passes.
		HttpUtil.get(415, makeUrl(methodName, params), handler);
	}
	
	/**
	 * 保存草稿
	 * @param id
	 * @param huodong
	 * @param handler
	 */
	public static void save2(String id, HuoDongEntity huodong, HttpUtil.HttpCallback handler) {
		// The map holds only strings, so each numeric getter result below is turned into text by
		// concatenating it with "". For example, an int limit_total of 20 is stored as "20".
		Map<String, String> params = new HashMap<String, String>();
		if (!TextUtils.isEmpty(id)) {
			params.put("id", id);
		}
		params.put("qiuhui_id", huodong.getQiuhui_id());
		params.put("title", huodong.getTitle());
		params.put("start_time", huodong.getStart_time());
		params.put("end_time", huodong.getEnd_time());
		params.put("qiuguan_id", huodong.getQiuguan_id());
		params.put("qiuguan_title", huodong.getQiuguan_title());
		params.put("price_feihuiyuan", huodong.getPrice_feihuiyuan() + "");
		params.put("price_daibao", huodong.getPrice_daibao() + "");
		params.put("price_cika", huodong.getPrice_cika() + "");
		params.put("price_huiyuan_nan", huodong.getPrice_huiyuan_nan() + "");
		params.put("price_huiyuan_nv", huodong.getPrice_huiyuan_nv() + "");
		params.put("price_feihuiyuan_nan", huodong.getPrice_feihuiyuan_nan() + "");
		params.put("price_feihuiyuan_nv", huodong.getPrice_feihuiyuan_nv() + "");
		params.put("limit_total", huodong.getLimit_total() + "");
		params.put("limit_time", huodong.getLimit_time() + "");
		params.put("img", huodong.getImg());
		params.put("type_tags", huodong.getType_tags());
		params.put("quanxian_tags", huodong.getQuanxian_tags());
		params.put("xunhuan", huodong.getXunhuan());
		params.put("qiu", huodong.getQiu());
		params.put("jieshao", huodong.getJieshao());
		params.put("mianze", huodong.getMianze());
		params.put("zuzhizhe_id", huodong.getZuzhizhe_id());
		params.put("zuzhizhe_name", huodong.getZuzhizhe_name());
		
		// Applies the same positive-only rule as create and save, here to the string form of each
		// limit.
		if (huodong.getLimit_1() > 0) {
			params.put("limit_1", huodong.getLimit_1() + "");
		}
		if (huodong.getLimit_2() > 0) {
			params.put("limit_2", huodong.getLimit_2() + "");
		}
		if (huodong.getLimit_3() > 0) {
			params.put("limit_3", huodong.getLimit_3() + "");
		}
		if (huodong.getLimit_4() > 0) {
			params.put("limit_4", huodong.getLimit_4() + "");
		}
		if (huodong.getLimit_5() > 0) {
			params.put("limit_5", huodong.getLimit_5() + "");
		}
		if (huodong.getLimit_6() > 0) {
			params.put("limit_6", huodong.getLimit_6() + "");
		}
		if (huodong.getLimit_7() > 0) {
			params.put("limit_7", huodong.getLimit_7() + "");
		}
		if (huodong.getLimit_8() > 0) {
			params.put("limit_8", huodong.getLimit_8() + "");
		}
		if (huodong.getLimit_9() > 0) {
			params.put("limit_9", huodong.getLimit_9() + "");
		}
		if (huodong.getLimit_10() > 0) {
			params.put("limit_10", huodong.getLimit_10() + "");
		}
		// Unlike create and save, the fields travel in a POST body built by makeMap, not in the
		// URL. The base address is ApiUtil.URL_HEAD unless ApiUtil.SERVER is null, in which case
		// the fixed literal address is used. "huodong/save" is appended in both cases.
		HttpUtil.post(415, (ApiUtil.SERVER == null ? "http://app.example/api/" : ApiUtil.URL_HEAD) + "huodong/save", makeMap(params), handler);
	}

	/**
	 * 附近活动
	 * @param date
	 * @param longitude
	 * @param latitude
	 * @param range
	 * @param page_index
	 * @param page_size
	 * @param handler
	 */
	public static void nearby(String date, double longitude, double latitude, int range, int page_index, int page_size, HttpUtil.HttpCallback handler) {
		// The parameter named range is sent under the key "radius". date is passed through as
		// given, without any check.
		String methodName = "huodong/nearby";
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("date", date);
		params.put("longitude", longitude);
		params.put("latitude", latitude);
		params.put("radius", range);
		params.put("page_index", page_index);
		params.put("page_size", page_size);
		HttpUtil.get(401, makeUrl(methodName, params), handler);
	}

	/**
	 * 附近活动
	 * @param date
	 * @param longitude
	 * @param latitude
	 * @param page_index
	 * @param handler
	 */
	public static void nearby(String date, double longitude, double latitude, int page_index, HttpUtil.HttpCallback handler) {
		// Fixes the radius at 100000 and the page size at 50, then delegates to the full nearby.
		nearby(date, longitude, latitude, 100000, page_index, 50, handler);
	}

	/**
	 * 详情
	 * @param id
	 * @param handler
	 */
	public static void detail(String id, HttpUtil.HttpCallback handler) {
		String methodName = "huodong/detail";
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("id", id);
		HttpUtil.get(402, makeUrl(methodName, params), handler);
	}

	/**
	 * 活动简介修改
	 * @param id
	 * @param huodong_jieshao
	 * @param handler
	 */
	public static void jieshao(String id, String huodong_jieshao, HttpUtil.HttpCallback handler) {
		String methodName = "huodong/jieshao";
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("id", id);
		// The activity is identified by id, while the new text goes under the key
		// "huodong_jieshao".
		params.put("huodong_jieshao", huodong_jieshao);
		HttpUtil.get(403, makeUrl(methodName, params), handler);
	}

	/**
	 * 报名
	 * @param bmEntity
	 * @param handler
	 */
	public static void baoming(HDBaomingEntity bmEntity, HttpUtil.HttpCallback handler) {
		String methodName = "huodong/baoming";
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("id", "");
		// Every field of the entity is copied across unconditionally, including the m_
		// counterparts of the zu, nan, nv, card, shiyong_yue and zhifu_jine values. None of them
		// is filtered the way the limit slots are in create.
		params.put("huodong_id", bmEntity.getHuodong_id());
		params.put("type", bmEntity.getType());
		params.put("zu_1", bmEntity.getZu_1());
		params.put("zu_2", bmEntity.getZu_2());
		params.put("zu_3", bmEntity.getZu_3());
		params.put("nan_1", bmEntity.getNan_1());
		params.put("nan_2", bmEntity.getNan_2());
		params.put("nan_3", bmEntity.getNan_3());
		params.put("nv_1", bmEntity.getNv_1());
		params.put("nv_2", bmEntity.getNv_2());
		params.put("nv_3", bmEntity.getNv_3());
		params.put("m_nan_1", bmEntity.getM_nan_1());
		params.put("m_nan_2", bmEntity.getM_nan_2());
		params.put("m_nan_3", bmEntity.getM_nan_3());
		params.put("m_nv_1", bmEntity.getM_nv_1());
		params.put("m_nv_2", bmEntity.getM_nv_2());
		params.put("m_nv_3", bmEntity.getM_nv_3());
		params.put("card", bmEntity.getCard());
		params.put("m_card", bmEntity.getM_card());
		params.put("shiyong_yue", bmEntity.getShiyong_yue());
		params.put("zhifu_jine", bmEntity.getZhifu_jine());
		params.put("m_shiyong_yue", bmEntity.getM_shiyong_yue());
		params.put("m_zhifu_jine", bmEntity.getM_zhifu_jine());
		HttpUtil.get(405, makeUrl(methodName, params), handler);
	}

	/**
	 * 修改
	 * @param id
	 * @param handler
	 */
	public static void modify(String id, HttpUtil.HttpCallback handler) {
		String methodName = "huodong/modify";
		HashMap<String, Object> params = new HashMap<String, Object>();
		// Sends the id under "huodong_id", whereas detail, template and delete send it as "id".
		params.put("huodong_id", id);
		HttpUtil.get(406, makeUrl(methodName, params), handler);
	}

	/**
	 * 已报名球友
	 * @param huodong_id
	 * @param zu
	 * @param handler
	 */
	public static void baoming_list(String huodong_id, int zu, HttpUtil.HttpCallback handler) {
		String methodName = "huodong/baoming_list";
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("huodong_id", huodong_id);
		// zu is forwarded as an int with no range check.
		params.put("zu", zu);
		HttpUtil.get(407, makeUrl(methodName, params), handler);
	}

	/**
	 * 活动状态
	 * 
	 * @param huodong_id
	 * @param status
	 * @param handler
	 */
	public static void status(String huodong_id, int status, HttpUtil.HttpCallback handler) {
		String methodName = "huodong/status";
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("huodong_id", huodong_id);
		// status is forwarded as an int with no check on its value.
		params.put("status", status);
		HttpUtil.get(408, makeUrl(methodName, params), handler);
	}

	/**
	 * 我/我的战队进行中的活动
	 * @param qiuhui_id
	 * @param handler
	 */
	public static void jinxinzhong(String qiuhui_id, HttpUtil.HttpCallback handler) {
		String methodName = "huodong/jinxinzhong";
		HashMap<String, Object> params = new HashMap<String, Object>();
		// qiuhui_id is passed as given, even when null or empty.
		params.put("qiuhui_id", qiuhui_id);
		HttpUtil.get(409, makeUrl(methodName, params), handler);
	}

	/**
	 * 二次编辑
	 * @param id
	 * @param handler
	 */
	public static void template(String id, HttpUtil.HttpCallback handler) {
		String methodName = "huodong/template";
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("id", id);
		HttpUtil.get(404, makeUrl(methodName, params), handler);
	}

	/**
	 * 活动删除
	 * @param id
	 * @param handler
	 */
	public static void delete(String id, HttpUtil.HttpCallback handler) {
		String methodName = "huodong/delete";
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("id", id);
		HttpUtil.get(410, makeUrl(methodName, params), handler);
	}

	/**
	 * 搜索
	 * @param q
	 * @param level
	 * @param leixing
	 * @param shiduan
	 * @param feihuiyuan
	 * @param page_index
	 * @param page_size
	 * @param handler
	 */
	public static void search(String q, String level, String leixing, String shiduan, String feihuiyuan, int page_index, int page_size,
			HttpUtil.HttpCallback handler) {
		String methodName = "huodong/search";
		HashMap<String, Object> params = new HashMap<String, Object>();
		// Every filter string is put even when null or empty; none is dropped.
		params.put("q", q);
		params.put("level", level);
		params.put("leixing", leixing);
		params.put("shiduan", shiduan);
		params.put("feihuiyuan", feihuiyuan);
		params.put("page_index", page_index);
		params.put("page_size", page_size);
		HttpUtil.get(411, makeUrl(methodName, params), handler);
	}

	/**
	 * 搜索
	 * @param q
	 * @param level
	 * @param leixing
	 * @param shiduan
	 * @param feihuiyuan
	 * @param page_index
	 * @param handler
	 */
	public static void search(String q, String level, String leixing, String shiduan, String feihuiyuan, int page_index, HttpUtil.HttpCallback handler) {
		// Fixes the page size at 50 and delegates to the full search.
		search(q, level, leixing, shiduan, feihuiyuan, page_index, 50, handler);
	}

	/**
	 * 未结算活动
	 * @param qiuhui_id
	 * @param handler
	 */
	public static void weijiesuan(String qiuhui_id, HttpUtil.HttpCallback handler) {
		String methodName = "huodong/weijiesuan";
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("qiuhui_id", qiuhui_id);
		HttpUtil.get(412, makeUrl(methodName, params), handler);
	}

	/**
	 * 当前参与
	 * @param handler
	 */
	public static void dangqian_canyu(HttpUtil.HttpCallback handler) {
		// Has no parameters, so makeUrl receives null instead of a map; lishi_jilu does the same.
		HttpUtil.get(413, makeUrl("huodong/dangqian_canyu", null), handler);
	}

	/**
	 * 历史记录
	 * @param handler
	 */
	public static void lishi_jilu(HttpUtil.HttpCallback handler) {
		HttpUtil.get(414, makeUrl("huodong/lishi_jilu", null), handler);
	}

	/**
	 * 签到（自己）
	 * @param huodong_id
	 * @param handler
	 */
	public static void qiandao(String huodong_id, HttpUtil.HttpCallback handler) {
		String methodName = "huodong/qiandao";
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("huodong_id", huodong_id);
		HttpUtil.get(416, makeUrl(methodName, params), handler);
	}

	/**
	 * 代球友签到
	 * @param huodong_id
	 * @param user_id
	 * @param handler
	 */
	public static void daiqiandao(String huodong_id, String user_id, HttpUtil.HttpCallback handler) {
		String methodName = "huodong/daiqiandao";
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("huodong_id", huodong_id);
		// Differs from qiandao only by the extra user_id key and the value 417.
		params.put("user_id", user_id);
		HttpUtil.get(417, makeUrl(methodName, params), handler);
	}

	/**
	 * 一键代签
	 * @param huodong_id
	 * @param handler
	 */
	public static void yijiandaiqian(String huodong_id, HttpUtil.HttpCallback handler) {
		String methodName = "huodong/yijiandaiqian";
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("huodong_id", huodong_id);
		// Sends only the activity id; no user is named.
		HttpUtil.get(418, makeUrl(methodName, params), handler);
	}

	/**
	 * 踢人
	 * @param huodong_id
	 * @param user_id
	 * @param handler
	 */
	public static void tiren(String huodong_id, String user_id, HttpUtil.HttpCallback handler) {
		String methodName = "huodong/tiren";
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("huodong_id", huodong_id);
		// Sends the same key pair as daiqiandao.
		params.put("user_id", user_id);
		HttpUtil.get(419, makeUrl(methodName, params), handler);
	}

	/**
	 * 取消报名
	 * @param huodong_id
	 * @param handler
	 */
	public static void quxiao_baoming(String huodong_id, HttpUtil.HttpCallback handler) {
		String methodName = "huodong/quxiao_baoming";
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("huodong_id", huodong_id);
		HttpUtil.get(420, makeUrl(methodName, params), handler);
	}

	/**
	 * 某战队所有活动
	 * @param qiuhui_id
	 * @param page_index
	 * @param handler
	 */
	public static void all(String qiuhui_id, int page_index, HttpUtil.HttpCallback handler) {
		String methodName = "huodong/all";
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("qiuhui_id", qiuhui_id);
		params.put("page_index", page_index);
		// page_size is fixed at 50 and no overload changes it, so callers move through a team's
		// activities only by page_index.
		params.put("page_size", 50);
		HttpUtil.get(421, makeUrl(methodName, params), handler);
	}
}
