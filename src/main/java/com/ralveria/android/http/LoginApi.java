/*
 * Sends the account requests: login, registration, verification code, location update, Weibo login
 * and password reset. Each method builds query parameters for makeUrl. Where a password is
 * involved, it goes alone into a separate map posted as the body through HttpUtil.post, so it does
 * not appear in the URL. The other requests go out through HttpUtil.get, and results reach the
 * caller only through the callback.
 */
package com.ralveria.android.http;

import java.util.HashMap;

public class LoginApi extends ApiUtil {

	/**
	 * 登陆
	 * 
	 * @param mobile
	 * @param password
	 * @param mobile_token
	 * @param handler
	 */
	public static void login(String mobile, String password, String mobile_token, HttpUtil.HttpCallback handler) {
		String methodName = "user/login";
		HashMap<String, Object> params = new HashMap<String, Object>();
		HashMap<String, String> body = new HashMap<String, String>();
		// A null or empty mobile, password or mobile_token is left out instead of sent blank,
		// while mobile_type is always "android".
		if (mobile != null && !mobile.equals("")) {
			params.put("mobile", mobile);
		}
		if (password != null && !password.equals("")) {
			body.put("password", password);
		}
		params.put("mobile_type", "android");
		if (mobile_token != null && !mobile_token.equals("")) {
			params.put("mobile_token", mobile_token);
		}

		HttpUtil.post(101, makeUrl(methodName, params), body, handler);
	}

	/**
	 * 注册
	 * 
	 * @param nickName
	 * @param password
	 * @param verificationCode
	 * @param phone
	 * @param gender
	 * @param handler
	 */
	public static void regist(String nickName, String password, String verificationCode, String phone, String gender, HttpUtil.HttpCallback handler) {
		String methodName = "user/signUP";
		HashMap<String, Object> params = new HashMap<String, Object>();
		HashMap<String, String> body = new HashMap<String, String>();
		// regist checks none of its arguments, so null or empty values are put into the maps as
		// they are.
		params.put("nickname", nickName);
		body.put("password", password);
		params.put("code", verificationCode);
		params.put("mobile", phone);
		params.put("gender", gender);

		HttpUtil.post(100, makeUrl(methodName, params), body, handler);
	}

	/**
	 * 发送验证码
	 * 
	 * @param mobile
	 * @param handler
	 */
	public static void getCheckCode(String mobile, HttpUtil.HttpCallback handler) {
		String methodName = "user/sendCode";
		HashMap<String, Object> params = new HashMap<String, Object>();
		if (mobile != null && !mobile.equals("")) {
			params.put("mobile", mobile);
		}
		HttpUtil.get(102, makeUrl(methodName, params), handler);
	}

	/**
	 * 上传或更新位置信息
	 * 
	 * @param latitude
	 * @param longitude
	 * @param handler
	 */
	public static void poi(double latitude, double longitude, HttpUtil.HttpCallback handler) {
		String methodName = "user/poi";
		HashMap<String, Object> params = new HashMap<String, Object>();
		// A coordinate of exactly 0 counts as missing. For example, latitude 0.0 with longitude
		// 116.4 sends only longitude.
		if (latitude != 0) {
			params.put("latitude", latitude);
		}
		if (longitude != 0) {
			params.put("longitude", longitude);
		}

		HttpUtil.get(103, makeUrl(methodName, params), handler);
	}

	/**
	 * 微博登陆
	 * 
	 * @param access_token
	 * @param uid
	 * @param expires_in
	 * @param handler
	 */
	public static void loginWeibo(String access_token, String uid, String expires_in, HttpUtil.HttpCallback handler) {
		String methodName = "user/weibo";
		HashMap<String, Object> params = new HashMap<String, Object>();
		// Each Weibo value is sent only when it is non-null and non-empty.
		if (access_token != null && !access_token.equals("")) {
			params.put("access_token", access_token);
		}
		if (uid != null && !uid.equals("")) {
			params.put("uid", uid);
		}
		if (expires_in != null && !expires_in.equals("")) {
			params.put("expires_in", expires_in);
		}

		HttpUtil.get(104, makeUrl(methodName, params), handler);
	}
	
	/**
	 * 重设密码
	 * @param mobile
	 * @param password
	 * @param code
	 * @param handler
	 */
	public static void resetPassword(String mobile, String password, String code, HttpUtil.HttpCallback handler) {
		String methodName = "user/changePassword";
		HashMap<String, Object> params = new HashMap<String, Object>();
		HashMap<String, String> body = new HashMap<String, String>();
		// The password goes in the POST body and mobile and code go in the URL, with no emptiness
		// checks on any of them.
		body.put("password", password);
		params.put("code", code);
		params.put("mobile", mobile);
		HttpUtil.post(105, makeUrl(methodName, params), body, handler);
	}

}
