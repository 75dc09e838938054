/*
 * Helpers used by SharePopupWindow: isClientInstalled decides whether a tapped platform may be
 * posted, and getNoClientMsg picks the string resource for the toast shown when it may not.
 */
package com.ralveria.android.share;

import com.ralveria.android.R;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMSocialService;

public class ShareUtils {
	public static final String WEB_ROOT="http://www.site.example";

	/**
	 * 获得没有应用或客戶端的提示资源ID
	 */
	public static int getNoClientMsg(SHARE_MEDIA media) {
		int resID;
		// WEIXIN and WEIXIN_CIRCLE share one prompt. Any media without its own branch gets the
		// generic no_client string.
		if (media.equals(SHARE_MEDIA.WEIXIN) || media.equals(SHARE_MEDIA.WEIXIN_CIRCLE)) {
			resID = R.string.no_wechat;
		} else if (media.equals(SHARE_MEDIA.QQ)) {
			resID = R.string.no_qq;
		} else if (media.equals(SHARE_MEDIA.QZONE)) {
			resID = R.string.no_qzone;
		}else {
			resID = R.string.no_client;
		}
		return resID;
	}

	/**
	 * 判断平台是否可以分享
	 */
	public static boolean isClientInstalled(SHARE_MEDIA shareMedia, UMSocialService mController){
		// Starts as true, so any media other than the five checked below is treated as available
		// without a lookup. Each checked media asks the controller config for the SSO handler
		// stored under its own fixed key.
		boolean isAvailable=true;
		if(shareMedia.equals(SHARE_MEDIA.QZONE)){
			isAvailable=mController.getConfig().getSsoHandler(5657).isClientInstalled();
		}else if(shareMedia.equals(SHARE_MEDIA.QQ)){
			isAvailable=mController.getConfig().getSsoHandler(5658).isClientInstalled();
		}else if(shareMedia.equals(SHARE_MEDIA.WEIXIN)){
			isAvailable=mController.getConfig().getSsoHandler(10086).isClientInstalled();
		}else if(shareMedia.equals(SHARE_MEDIA.WEIXIN_CIRCLE)){
			isAvailable=mController.getConfig().getSsoHandler(10085).isClientInstalled();
		}else if(shareMedia.equals(SHARE_MEDIA.SMS)){
			isAvailable=mController.getConfig().getSsoHandler(10091).isClientInstalled();
		}
		return isAvailable;
	}
}
