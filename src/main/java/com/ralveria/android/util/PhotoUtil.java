package com.ralveria.android.util;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * Camera or gallery picture, cut to the wanted aspect in the centre and shrunk to at most 800 px
 * wide, as JPEG bytes. Its request codes stay clear of the callers' own ones.
 */
public class PhotoUtil {
    public static final int REQUEST_CAMERA = 0x7e01;
    public static final int REQUEST_GALLERY = 0x7e02;

    /** The camera answers with a small picture in the "data" extra. */
    public static void getPhotoFromCamera(Activity activity) {
        activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
    }

    /** The gallery answers with the picture's content uri. */
    public static void getPhotoFromGallery(Activity activity) {
        activity.startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_GALLERY);
    }

    public static byte[] onPhotoResult(Activity activity, int requestCode, int resultCode, Intent data) {
        return onPhotoResult(activity, requestCode, resultCode, 1, 1, data);
    }

    /** Null for other request codes, a cancelled pick or an unreadable picture. */
    public static byte[] onPhotoResult(Activity activity, int requestCode, int resultCode, int aspectX, int aspectY, Intent data) {
        if (resultCode != Activity.RESULT_OK || data == null || (requestCode != REQUEST_CAMERA && requestCode != REQUEST_GALLERY)) {
            return null;
        }
        try {
            Bitmap bm;
            if (data.getData() != null) {
                InputStream in = activity.getContentResolver().openInputStream(data.getData());
                bm = BitmapFactory.decodeStream(in);
                in.close();
            } else {
                bm = (Bitmap) data.getExtras().get("data");
            }
            int w = bm.getWidth(), h = bm.getHeight();
            int cw = Math.min(w, h * aspectX / aspectY), ch = cw * aspectY / aspectX;
            bm = Bitmap.createBitmap(bm, (w - cw) / 2, (h - ch) / 2, cw, ch);
            if (cw > 800) {
                bm = Bitmap.createScaledBitmap(bm, 800, 800 * aspectY / aspectX, true);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            bm.compress(Bitmap.CompressFormat.JPEG, 75, out);
            return out.toByteArray();
        } catch (Exception e) {
            LogUtil.e("photo ----> " + e);
            return null;
        }
    }
}
