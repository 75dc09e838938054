/*
 * Formats metres: under 1000 as "Nm", otherwise truncated to one decimal, e.g. 1550 gives "1.5km".
 */
package com.ralveria.android.util;

/**
 * 计算距离工具类
 */
public class DistanceUtil {

    public static String getKm(int m) {
        String km;
        if (m / 1000 > 0) {
            km = m / 1000 + "." + m % 1000 / 100 + "km";
        } else {
            km = m + "m";
        }
        return km;
    }

}
