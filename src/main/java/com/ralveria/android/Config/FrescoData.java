package com.ralveria.android.Config;

import android.net.Uri;
import android.text.TextUtils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ralveria.android.R;

public class FrescoData {

    /** Null or empty url clears the image, so the placeholder shows. */
    public static void fillDraweeView(SimpleDraweeView view, String url) {
        view.setImageURI(TextUtils.isEmpty(url) ? null : Uri.parse(url));
    }

    /** Sample rows without data: the placeholder picture. */
    public static void fillDraweeView(SimpleDraweeView view, int index) {
        view.getHierarchy().setPlaceholderImage(R.drawable.placeholder_image);
        view.setImageURI((Uri) null);
    }
}
