// Stand-in for Umeng social (com.umeng.socialize.media.UMImage): an image to share, with its link and title (nothing is shared here).
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    public UMImage(Context context, String imageUrl) {
    }

    public void setTargetUrl(String targetUrl) {
    }

    public void setTitle(String title) {
    }
}
