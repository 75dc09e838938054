// Stand-in for Umeng social (com.umeng.socialize.media.UMImage): an image to share, with its link and title.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    public final String imageUrl;
    public String targetUrl;
    public String title;

    public UMImage(Context context, String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
