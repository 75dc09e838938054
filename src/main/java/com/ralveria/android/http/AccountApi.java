/*
 * Builds GET requests for the account endpoints. Each method puts its arguments into a parameter
 * map, turns it into a full URL with makeUrl, and hands the URL to HttpUtil.get tagged with an
 * Account request id, so the callback can tell the replies apart.
 */
package com.ralveria.android.http;

import java.util.HashMap;

public class AccountApi extends ApiUtil {

    /**
     * 购卡
     *
     * @param card_n        卡
     * @param qiuhui_id     记录到哪个球会账户
     * @param qiuhui_yue    球会账户余额
     * @param zhifu_jine    支付的现金
     */
    public static void gouka(int card_n, String qiuhui_id, double qiuhui_yue, double zhifu_jine, HttpUtil.HttpCallback httpCallback) {
        String method = "account/gouka";
        HashMap<String, Object> params = new HashMap<>();
        params.put("card_n", card_n);
        params.put("qiuhui_id", qiuhui_id);
        params.put("qiuhui_yue", qiuhui_yue);
        params.put("zhifu_jine", zhifu_jine);
        // Amounts go out as double text, so 10 becomes "10.0" in the query.
        HttpUtil.get(Account.ACCOUNT_GOUKA, makeUrl(method, params), httpCallback);
    }

    /**
     *
     * 球会充值
     * @param qiuhui_id 球会ID
     * @param chongzhi_jine        充值总金额
     * @param shiyong_yue    使用余额
     * @param zhifu_jine     支付金额
     */
    public static void chongzhi(String qiuhui_id, double chongzhi_jine, double shiyong_yue, double zhifu_jine, HttpUtil.HttpCallback httpCallback) {
        String method = "account/chongzhi";
        HashMap<String, Object> params = new HashMap<>();
        params.put("qiuhui_id", qiuhui_id);
        params.put("chongzhi_jine", chongzhi_jine);
        params.put("shiyong_yue", shiyong_yue);
        params.put("zhifu_jine", zhifu_jine);
        HttpUtil.get(Account.ACCOUNT_CHONGZHI, makeUrl(method, params), httpCallback);
    }
    
    /**
     * 获取我的账户信息
     */
    public static  void my(HttpUtil.HttpCallback httpCallback) {
        String method = "account/my";
        // With no parameters, makeUrl drops the trailing "?", giving URL_HEAD + "account/my".
        HttpUtil.get(Account.ACCOUNT_MY, makeUrl(method, null), httpCallback);
    }
    

}
