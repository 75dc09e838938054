/*
 * Holds the login callback address, the comma-separated permission scope requested at login, and
 * the app key, as constants shared through an interface.
 */
package com.ralveria.android.activity.user;

public interface Constants {
	// 服务器端回调页urlredirect_url
	String REDIRECT_URL = "http://app.example/weibologincallback";
	// 应用申请的高级权限
	String SCOPE = "email," + "direct_messages_read," + "direct_messages_write,"
			+ "friendships_groups_read," + "friendships_groups_write,"
			+ "statuses_to_me_read," + "follow_app_official_microblog,"
			+ "invitation_write";
	// 应用的 APP_KEY
	String APP_KEY = "YOUR_WEIBO_APP_KEY";
}
