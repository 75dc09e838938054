/*
 * Wraps the qiuhui endpoints. Each static method copies its arguments, or an entity's fields, into
 * a HashMap, turns the endpoint path and map into a URL through ApiUtil.makeUrl, and sends it with
 * HttpUtil.get. Every value, including money amounts and free text, therefore travels in the query
 * string. Results reach the caller only through the HttpUtil.HttpCallback passed in, and the
 * methods keep no state between calls. The two-argument nearby and six-argument search overloads
 * supply a default radius, page size and region before delegating, and request codes run from 300
 * to 316, one per endpoint method.
 */
package com.ralveria.android.http;

import com.ralveria.android.CouheApplication;
import com.ralveria.android.entity.CikaEntity;
import com.ralveria.android.entity.QiuHuiEntity;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 球会相关接口
 */
public class QiuHuiApi extends ApiUtil {

	/**
	 * 创建球会
	 * @param qiuhui_id qiuhui_id等于null说明是新建球会，否则为编辑球会
	 */
	public static void create(String qiuhui_id, QiuHuiEntity qiuhui, HttpUtil.HttpCallback callback) { 
		String method = "qiuhui/create";
        HashMap<String, Object> params = new HashMap<String, Object>();
        // Whether this is an edit or a new record is decided only by whether id is sent. A null or
        // empty qiuhui_id leaves id out, so "" behaves the same as null.
        if (qiuhui_id!=null && !qiuhui_id.isEmpty())
        	params.put("id", qiuhui_id); 
        // Entity fields are put without null checks, so a null getter value still becomes a map
        // entry whose value is null; how the URL builder treats it is up to ApiUtil.makeUrl.
        params.put("title", qiuhui.getTitle());
        params.put("img", qiuhui.getImg()); 
        params.put("img_l", qiuhui.getImg_l()); 
        // The lbs_ values come straight from the entity's getters as five separate parameters, and
        // no joining or splitting of them happens here.
        params.put("lbs_ids", qiuhui.getLbs_ids());
        params.put("lbs_titles", qiuhui.getLbs_titles());
        params.put("lbs_longitudes", qiuhui.getLbs_longitudes());
        params.put("lbs_latitudes", qiuhui.getLbs_latitudes());
        params.put("lbs_addresses", qiuhui.getLbs_addresses());
        params.put("price", qiuhui.getPrice());
        params.put("user_level", qiuhui.getUser_level());
        params.put("qq_id", qiuhui.getQq_id());
        params.put("qq_qr", qiuhui.getQq_qr());
        params.put("weixin_qr", qiuhui.getWeixin_qr()); 
        params.put("shejiao_tags", qiuhui.getShejiao_tags()); 
        params.put("tese_tags", qiuhui.getTese_tags());
        params.put("quanxian", qiuhui.getQuanxian()); 
        params.put("mianze", qiuhui.getMianze());  
        params.put("jieshao", qiuhui.getJieshao()); 
        String url = ApiUtil.makeUrl(method, params);
        HttpUtil.get(300, url, callback); 
	}

	/**
	 * 周边球会
	 * @param latitude
	 * @param longitude
	 * @param radius
	 * @param page_index
	 * @param page_size
	 */
	public static void nearby(double latitude, double longitude, int radius, 
			int page_index, int page_size, HttpUtil.HttpCallback callback) {
		String method = "qiuhui/nearby";
        HashMap<String, Object> params = new HashMap<String, Object>();
        // Unlike the qiuguan nearby, all five values are always sent, so zero coordinates or a
        // zero radius reach the server as 0.
        params.put("longitude", longitude);
        params.put("latitude", latitude);
        params.put("radius", radius);
        params.put("page_index", page_index);
        params.put("page_size", page_size);
        String url = ApiUtil.makeUrl(method, params);
        HttpUtil.get(301, url, callback);
	}

    public static void nearby(int page_index, HttpUtil.HttpCallback callback){
        // Uses the shared CouheApplication coordinates as read at call time, a 100000 radius and
        // 50 results per page.
        nearby(CouheApplication.latitude, CouheApplication.longitude, 100000, page_index, 50, callback);
    }

	/**
	 * 搜索球会
	 * @param keyword
	 * @param shejiao_fangxiang
	 * @param qiuhui_tese
	 * @param shuiping_yaoqiu
	 * @param region 
	 * @param page_index
	 * @param page_size
	 */
	public static void search(String keyword, String shejiao_fangxiang, String qiuhui_tese, 
			String shuiping_yaoqiu, String region, int page_index, int page_size, HttpUtil.HttpCallback callback) {
		String method = "qiuhui/search";
        HashMap<String, Object> params = new HashMap<String, Object>();
        // The keyword goes out under the key q, and the three filter strings are passed through
        // unchanged, nulls included.
        params.put("q", keyword);
        params.put("shejiao_fangxiang", shejiao_fangxiang);
        params.put("qiuhui_tese", qiuhui_tese);
        params.put("shuiping_yaoqiu", shuiping_yaoqiu);
        params.put("region", region); 
        params.put("page_index", page_index);
        params.put("page_size", page_size);
        String url = ApiUtil.makeUrl(method, params);
        HttpUtil.get(302, url, callback);
	} 

    public static void search(String keyword, String shejiao_fangxiang, String qiuhui_tese,
                              String shuiping_yaoqiu, int page_index, HttpUtil.HttpCallback callback){
        // Fixes region to 全国 and page_size to 50.
        search(keyword, shejiao_fangxiang, qiuhui_tese, shuiping_yaoqiu, "全国", page_index, 50, callback);
    }
	
	/**
	 * 球会详情
	 * @param id
	 */
	public static void detail(String id, HttpUtil.HttpCallback callback) {
		String method = "qiuhui/detail";
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("id", id);
        String url = ApiUtil.makeUrl(method, params);
        // The qiuhui is looked up only by id; no location or paging is sent.
        HttpUtil.get(303, url, callback);
	}

	/**
	 * 球会会员列表
	 * @param id
	 * @param page_index
	 * @param page_size
	 * @param callback
	 */
	public static void users(String id, int page_index, int page_size, HttpUtil.HttpCallback callback) {
		String method = "qiuhui/users";
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("id", id); 
        // Paging values are passed through as given, with no clamping or defaults applied here.
        params.put("page_index", page_index);
        params.put("page_size", page_size);
        String url = ApiUtil.makeUrl(method, params);
        HttpUtil.get(304, url, callback);
	}

	/**
	 * 操作会员状态
	 * @param id 球会id
	 * @param user_id 操作的会员id
	 * @param status 新状态
	 * @param callback
	 */
	public static void status(String id, String user_id, int status, HttpUtil.HttpCallback callback) {
		String method = "qiuhui/status";
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("id", id); 
        params.put("user_id", user_id); 
        // status is the caller's int, sent as is with no range check.
        params.put("status", status); 
        String url = ApiUtil.makeUrl(method, params);
        HttpUtil.get(305, url, callback);
	}

	/**
	 * 参加球会申请
	 * @param id 球会id
	 * @param callback
	 */
	public static void shenqing(String id, HttpUtil.HttpCallback callback) {
		String method = "qiuhui/shenqing";
        HashMap<String, Object> params = new HashMap<String, Object>();
        // Only the club id is sent; no user id appears in the parameters.
        params.put("id", id); 
        String url = ApiUtil.makeUrl(method, params);
        HttpUtil.get(306, url, callback);
	}

	/**
	 * 球会结账
	 * @param id 球会id
	 * @param callback
	 */
	public static void account(String id, HttpUtil.HttpCallback callback) {
		String method = "qiuhui/account";
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("id", id); 
        String url = ApiUtil.makeUrl(method, params);
        HttpUtil.get(307, url, callback);
	}

	/**
	 * 输入卡片信息
	 * @param id 球会id
	 * @param cards 卡片信息
	 * @param callback
	 */
	public static void card(String id, ArrayList<CikaEntity> cards, HttpUtil.HttpCallback callback) {
		String method = "qiuhui/card";
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("id", id);
        // Cards are numbered from 1 in list order, with card_N taking getCardCishu and price_N
        // taking getCardValue. For example, two cards give id, card_1, price_1, card_2 and
        // price_2. An empty list sends only id, and a null list throws NullPointerException at
        // cards.size().
        for (int i = 0; i < cards.size(); i++) { 
        	CikaEntity card = cards.get(i);
	        params.put(("card_")+(i+1), card.getCardCishu());
	        params.put(("price_")+(i+1), card.getCardValue());
        }
        String url = ApiUtil.makeUrl(method, params);
        HttpUtil.get(308, url, callback);
	}

	/**
	 * 卡片及现金提现
	 * @param qiuhui_id 球会id
	 * @param tixian_jine 提现金额
	 * @param callback
	 */
	public static void tixian(String qiuhui_id, double tixian_jine, HttpUtil.HttpCallback callback) {
		String method = "qiuhui/tixian";
        HashMap<String, Object> params = new HashMap<String, Object>();
        // Key naming differs between endpoints. tixian, huiyuan_detail, nickname and the two
        // shengyu methods send qiuhui_id, while status, shenqing, account, card and zichan send
        // the club id as id.
        params.put("qiuhui_id", qiuhui_id); 
        params.put("tixian_jine", tixian_jine); 
        String url = ApiUtil.makeUrl(method, params);
        HttpUtil.get(309, url, callback);
	}

	/**
	 * 查看会员信息
	 * @param user_id 会员id
	 * @param qiuhui_id 球会id
	 * @param callback
	 */
	public static void huiyuan_detail(String user_id, String qiuhui_id, HttpUtil.HttpCallback callback) {
		String method = "qiuhui/huiyuan_detail";
        HashMap<String, Object> params = new HashMap<String, Object>();
        // Neither id is checked here, so a null user_id still produces a user_id entry.
        params.put("user_id", user_id);
        params.put("qiuhui_id", qiuhui_id); 
        String url = ApiUtil.makeUrl(method, params);
        HttpUtil.get(310, url, callback);
	}

	/**
	 * 设置会员昵称
	 * @param nickname
	 * @param user_id
	 * @param qiuhui_id
	 * @param callback
	 */
	public static void nickname(String nickname, String user_id,
			String qiuhui_id, HttpUtil.HttpCallback callback) {
		String method = "qiuhui/nickname";
        HashMap<String, Object> params = new HashMap<String, Object>();
        // The nickname string is put unchanged, and any escaping of spaces or non-ASCII characters
        // is left to ApiUtil.makeUrl.
        params.put("nickname", nickname);
        params.put("user_id", user_id);
        params.put("qiuhui_id", qiuhui_id); 
        String url = ApiUtil.makeUrl(method, params);
        HttpUtil.get(311, url, callback);
	}

	/**
	 * 我开设的球会
	 * @param callback
	 */
	public static void my(HttpUtil.HttpCallback callback) {
		String method = "qiuhui/my";
        // No parameters are needed, so null is passed instead of a map; canyu does the same.
        String url = ApiUtil.makeUrl(method, null);
        HttpUtil.get(312, url, callback);
	}

	/**
	 * 我参与的球会 
	 * @param callback
	 */
	public static void canyu(HttpUtil.HttpCallback callback) {
		String method = "qiuhui/canyu";
        String url = ApiUtil.makeUrl(method, null);
        HttpUtil.get(313, url, callback);
	}

	/**
	 * 球会钱包列表
	 * @param id 球会id
	 * @param callback
	 */
	public static void zichan(String id, HttpUtil.HttpCallback callback) {
		String method = "qiuhui/zichan";
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("id", id); 
        String url = ApiUtil.makeUrl(method, params);
        HttpUtil.get(314, url, callback);
	}

	/**
	 * 球会钱包卡片编辑
	 * @param user_id 
	 * @param qiuhui_id 
	 * @param shengyu_cishu
	 * @param callback
	 */
	public static void shengyu_cishu(String user_id, String qiuhui_id,
			int shengyu_cishu, HttpUtil.HttpCallback callback) {
		String method = "qiuhui/shengyu_cishu";
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("user_id", user_id); 
        params.put("qiuhui_id", qiuhui_id); 
        // shengyu_cishu is an int count and shengyu_jine below is a double amount. Both are sent
        // as given, with no check for negative values.
        params.put("shengyu_cishu", shengyu_cishu); 
        String url = ApiUtil.makeUrl(method, params);
        HttpUtil.get(315, url, callback);
	} 

	/**
	 * 球会钱包现金编辑
	 * @param user_id 
	 * @param qiuhui_id
	 * @param shengyu_jine 
	 * @param callback
	 */
	public static void shengyu_jine(String user_id, String qiuhui_id,
			double shengyu_jine, HttpUtil.HttpCallback callback) {
		String method = "qiuhui/shengyu_jine";
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("user_id", user_id); 
        params.put("qiuhui_id", qiuhui_id); 
        params.put("shengyu_jine", shengyu_jine); 
        String url = ApiUtil.makeUrl(method, params);
        HttpUtil.get(316, url, callback);
	}

}
