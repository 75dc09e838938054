/*
 * Lazily builds one process-wide community SDK, initialized with the application context and set
 * not to show topics on the post feed page, then hands it to callers.
 */
package com.ralveria.android.wsqoption;

import com.ralveria.android.CouheApplication;
import com.umeng.comm.core.CommunitySDK;
import com.umeng.comm.core.beans.CommConfig;
import com.umeng.comm.core.impl.CommunityFactory;

public class WsqManager {

	private CommunitySDK mComSDK;
	/**
	 * Volatile lets the double-checked lock in getInstance publish a fully constructed instance to
	 * other threads.
	 */
	private static volatile WsqManager ourInstance;

	public static WsqManager getInstance() {
		if(ourInstance == null) {
			synchronized (WsqManager.class) {
				if(ourInstance == null) {
					ourInstance = new WsqManager();
				}
			}
		}
		return ourInstance;
	}

	private WsqManager() {
		mComSDK = CommunityFactory.getCommSDK(CouheApplication.context);
		// The SDK is initialized before the feed display setting is applied.
		mComSDK.initSDK(CouheApplication.context);
		CommConfig.getConfig().displayTopicOnPostFeedPage(false);
	}

	public CommunitySDK getmComSDK() {
		return mComSDK;
	}

}
