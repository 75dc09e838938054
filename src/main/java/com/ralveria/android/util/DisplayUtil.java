/*
 * Converts dp to pixels and pixels to sp from the display metrics.
 */
package com.ralveria.android.util;

import android.content.Context;

public class DisplayUtil {

    public static int dp2Px(Context context, float dp) {
        // Adding 0.5 rounds to nearest: at density 2, 10.3 dp gives 21 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int px2sp(Context context, float px) {
        return (int) (px / context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }
}
