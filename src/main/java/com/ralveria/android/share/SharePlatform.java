/*
 * The four share targets, each pairing the SDK's platform value with a text label and a drawable
 * resource. Callers read them through the three getters, and values() returns them in declaration
 * order.
 */
package com.ralveria.android.share;

import com.ralveria.android.R;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * The platforms the share window offers, with their label and icon.
 */
public enum SharePlatform {
    WECHAT(SHARE_MEDIA.WEIXIN, "微信", R.drawable.share_wechat),
    CIRCLE(SHARE_MEDIA.WEIXIN_CIRCLE, "朋友圈", R.drawable.share_circle),
    QZONE(SHARE_MEDIA.QZONE, "QQ空间", R.drawable.share_qzone),
    QQ(SHARE_MEDIA.QQ, "QQ", R.drawable.share_qq);

    private final SHARE_MEDIA media;
    private final String label;
    private final int drawable;

    SharePlatform(SHARE_MEDIA media, String label, int drawable) {
        this.media = media;
        this.label = label;
        this.drawable = drawable;
    }

    public SHARE_MEDIA getShareMedia() {
        return media;
    }

    public String getString() {
        return label;
    }

    public int getDrawable() {
        return drawable;
    }
}
