package com.ralveria.android.share;

import android.app.Activity;

import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.UMSsoHandler;

/**
 * Holds the share service with the platform handlers that ShareUtils looks up by request code:
 * QZone 5657, QQ 5658, WeChat 10086, WeChat circle 10085, SMS 10091.
 */
public class ShareContentController {
    UMSocialService mController;

    public ShareContentController(Activity activity) {
        mController = UMServiceFactory.getUMSocialService("com.umeng.share");
        for (int code : new int[]{5657, 5658, 10086, 10085, 10091}) {
            mController.getConfig().setSsoHandler(new UMSsoHandler(code));
        }
    }

    public UMSocialService getController() {
        return mController;
    }

    // Sina is not offered, so isAddLastForSina and isNeedSpam change nothing here.
    public void setAllShareMedia(Activity activity, String content, UMImage image, String targetUrl, String title,
                                 boolean isAddLastForSina, boolean isNeedSpam) {
        image.setTargetUrl(targetUrl);
        image.setTitle(title);
        mController.setShareContent(content);
        mController.setShareMedia(image);
    }
}
