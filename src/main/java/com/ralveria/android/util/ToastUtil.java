/*
 * Shows short toasts, by default on the application context that CouheApplication holds, so
 * callers need no Context.
 */
package com.ralveria.android.util;

import android.content.Context;
import android.widget.Toast;

import com.ralveria.android.CouheApplication;

public class ToastUtil {

    public static void showToast(String msg) {
        showToast(CouheApplication.context, msg);
    }

    public static void showToast(int resId) {
        showToast(CouheApplication.context.getString(resId));
    }

    public static void showToast(Context context, String msg) {
        // Using the application context means an activity passed in is not kept by the toast.
        Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
