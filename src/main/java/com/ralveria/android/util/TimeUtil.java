/*
 * Static helpers that parse and format date strings in a fixed set of patterns, build string lists
 * for hour, minute and day pickers, and name the weekday in Chinese. Every pattern lives in a
 * shared SimpleDateFormat field, and each method reuses those fields. The converters parse with
 * one pattern and format with another. The day-list builders label each entry through
 * dateToString, dateToStringWithYear and getWeekOfDate. Parse failures are caught inside each
 * method and become false, an empty string, null or the unchanged input, depending on the method.
 */
package com.ralveria.android.util;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class TimeUtil {
    /**
     * Each pattern here is used for both parsing and formatting, so editing one changes what the
     * parsing methods accept as well as what the formatting methods emit.
     */
    private static SimpleDateFormat sdf_Year_Month_Day_unit = new SimpleDateFormat("yyyy年MM月dd日");
    private static SimpleDateFormat sdf_Year_Month_Day = new SimpleDateFormat("yyyyMMdd");
    private static SimpleDateFormat sdf_Month_Day = new SimpleDateFormat("MM月dd日");
    /**
     * sdf1 is the dashed minute form used by both before overloads, convertDate and convertDate3.
     * sdf2 is the compact twelve-digit form and sdf3 is hour and minute only.
     */
    private static SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    private static SimpleDateFormat sdf2 = new SimpleDateFormat("yyyyMMddHHmm");
    private static SimpleDateFormat sdf3 = new SimpleDateFormat("HH:mm");


    /**
     * Compares two strings such as 2020-01-02 10:30 in sdf1 form. It returns false when either is
     * null or unparsable, so false does not prove the first is later.
     */
    public static boolean before(String date1, String date2) {
        Date d1 = null;
        Date d2 = null;
        if (date1 == null || date2 == null) {
            return false;
        }
        try {
            d1 = sdf1.parse(date1);
            d2 = sdf1.parse(date2);
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }
        return d1.before(d2);
    }

    /**
     * Compares against the current time. False means the time is not earlier than now or the
     * string could not be parsed.
     */
    public static boolean before(String date) {
        Date d = null;
        try {
            d = sdf1.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }
        return d.before(new Date());
    }

    /**
     * Any mode other than 12 or 24 falls back to 24. Entries are unpadded, so mode 12 yields "0"
     * through "11", not 1 through 12.
     */
    public static ArrayList<String> getHours(int mode) {
        if (mode != 12 && mode != 24) {
            mode = 24;
        }
        ArrayList<String> data = new ArrayList<String>();
        for (int i = 0; i < mode; i++) {
            data.add("" + i);
        }

        return data;
    }

    /**
     * The zero check comes first so the modulo never divides by zero. Intervals that do not divide
     * 60 fall back to 1, so 7 gives all sixty minutes while 15 gives 00, 15, 30 and 45. Values
     * below ten are zero-padded.
     */
    public static ArrayList<String> getMinute(int interval) {
        if (interval == 0 || 60 % interval != 0) {
            interval = 1;
        }

        ArrayList<String> data = new ArrayList<String>();
        for (int i = 0; i < 60; i++) {
            if (i % interval == 0) {
                data.add(i < 10 ? "0" + i : i == 60 ? "00" : (i + ""));
            }
        }
        return data;
    }

    /**
     * Both two-argument forms use two spaces as the separator and no weekday on the today entry.
     */
    public static ArrayList<String> getDates(int todayBeforeRank, int todayAfterRank) {
        return getDates(todayBeforeRank, todayAfterRank, "  ", false);
    }

    public static ArrayList<String> getDatesWithYear(int todayBeforeRank, int todayAfterRank) {
        return getDates(todayBeforeRank, todayAfterRank, "  ", false, true);
    }

    /**
     * Builds a list around the literal 今天 (today). Past days are inserted at index 0, so the list
     * runs oldest to newest. Both loops start at 1 and stop before the rank, so ranks 3 and 2 give
     * two past days, today and one future day: four entries. A fresh Calendar is taken per entry
     * so offsets never accumulate.
     */
    public static ArrayList<String> getDates(int todayBeforeRank, int todayAfterRank, String splite, boolean showTodayWeek) {
        ArrayList<String> data = new ArrayList<String>();
        Calendar cal = Calendar.getInstance();
        data.add(showTodayWeek ? "今天" + splite + getWeekOfDate(cal.getTime()) : "今天");
        for (int i = 1; i < todayBeforeRank; i++) {
            cal = Calendar.getInstance();
            cal.add(Calendar.DATE, -i);
            data.add(0, dateToString(cal.getTime()) + splite + getWeekOfDate(cal.getTime()));
        }
        for (int i = 1; i < todayAfterRank; i++) {
            cal = Calendar.getInstance();
            cal.add(Calendar.DATE, i);
            data.add(dateToString(cal.getTime()) + splite + getWeekOfDate(cal.getTime()));
        }
        return data;
    }

    /**
     * Same layout as the four-argument form. When showYear is true, the ternary yields only the
     * year-month-day label, so neither splite nor the weekday is appended to it.
     */
    public static ArrayList<String> getDates(int todayBeforeRank, int todayAfterRank, String splite, boolean showTodayWeek, boolean showYear) {
        ArrayList<String> data = new ArrayList<String>();
        Calendar cal = Calendar.getInstance();
        data.add(showTodayWeek ? "今天" + splite + getWeekOfDate(cal.getTime()) : "今天");
        for (int i = 1; i < todayBeforeRank; i++) {
            cal = Calendar.getInstance();
            cal.add(Calendar.DATE, -i);

            data.add(0, showYear ? dateToStringWithYear(cal.getTime()) : dateToString(cal.getTime()) + splite + getWeekOfDate(cal.getTime()));
        }
        for (int i = 1; i < todayAfterRank; i++) {
            cal = Calendar.getInstance();
            cal.add(Calendar.DATE, i);
            data.add(showYear ? dateToStringWithYear(cal.getTime()) : dateToString(cal.getTime()) + splite + getWeekOfDate(cal.getTime()));
        }
        return data;
    }

    /**
     * Drops the year, giving a label such as 03月05日.
     */
    public static String dateToString(Date date) {
        return sdf_Month_Day.format(date);
    }
    public static String dateToStringWithYear(Date date) {
        return sdf_Year_Month_Day_unit.format(date);
    }

    /**
     * Produces the eight-digit form that convertDate4 accepts.
     */
    public static String dateToString1(Date date) {
        return sdf_Year_Month_Day.format(date);
    }

    /**
     * Expects yyyyMMddHHmm input, so 202001021030 becomes 10:30. Null, empty or unparsable input
     * gives an empty string.
     */
    public static String getHHmm(String date) {
        String s;
        if (TextUtils.isEmpty(date)) {
            s = "";
        } else {
            try {
                Date d = sdf2.parse(date);
                s = sdf3.format(d);
            } catch (ParseException e) {
                e.printStackTrace();
                s = "";
            }
        }
        return s;
    }

    /**
     * Unlike getHHmm there is no emptiness check here. A failed parse of the twelve-digit form
     * returns an empty string.
     */
    public static String getWeek(String date) {
        String weekOfDate;
        try {
            Date d = sdf2.parse(date);
            weekOfDate = getWeekOfDate(d);
        } catch (ParseException e) {
            e.printStackTrace();
            weekOfDate = "";
        }
        return weekOfDate;
    }

    /**
     * DAY_OF_WEEK runs from 1 (Sunday) to 7, so subtracting 1 indexes the array starting at 星期日. A
     * null date falls back to the current day, and the clamp below keeps the index non-negative.
     */
    public static String getWeekOfDate(Date date) {
        String[] weekOfDays = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
        Calendar calendar = Calendar.getInstance();
        if (date != null) {
            calendar.setTime(date);
        }
        int w = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        if (w < 0) {
            w = 0;
        }
        return weekOfDays[w];
    }

    /**
     * Turns the dashed minute form into the twelve-digit form, e.g. 2020-01-02 10:30 becomes
     * 202001021030. It returns null when parsing fails.
     */
    public static String convertDate(String date) {
        String s = null;
        try {
            Date mDate = sdf1.parse(date);
            s = sdf2.format(mDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return s;
    }

    /**
     * Turns the year-month-day form with unit characters into eight digits. It returns null when
     * parsing fails.
     */
    public static String convertDate2(String date) {
        String s = null;
        try {
            Date mDate = sdf_Year_Month_Day_unit.parse(date);
            s = sdf_Year_Month_Day.format(mDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return s;
    }

    /**
     * Reverse of convertDate. Empty input gives an empty string, and a failed parse returns the
     * input unchanged.
     */
    public static String convertDate3(String date) {
        if (TextUtils.isEmpty(date)) {
            date = "";
        } else {
            try {
                Date mDate = sdf2.parse(date);
                date = sdf1.format(mDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return date;
    }

    /**
     * Only eight-character strings are reformatted, to month and day. Any other length, or a
     * failed parse, returns the input as is, and null becomes an empty string.
     */
    public static String convertDate4(String date) {
        if (date == null) {
            date = "";
        } else if (date.length() == 8) {
            try {
                Date mDate = sdf_Year_Month_Day.parse(date);
                date = sdf_Month_Day.format(mDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return date;
    }

}
