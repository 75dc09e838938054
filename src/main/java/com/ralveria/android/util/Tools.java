package com.ralveria.android.util;

public class Tools {

    /** A mainland mobile number: 11 digits starting 13 to 19. */
    public static boolean checkPhone(String phone) {
        return phone != null && phone.matches("1[3-9]\\d{9}");
    }

    /** True for null, blank or the text "null". */
    public static boolean isNullString(String s) {
        return s == null || s.trim().isEmpty() || "null".equals(s);
    }
}
