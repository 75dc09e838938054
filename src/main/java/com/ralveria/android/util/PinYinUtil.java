/*
 * Turns Chinese text into toneless pinyin and sorts city lists by their pinyin, using one pinyin4j
 * output format that the static block configures before any call.
 */
package com.ralveria.android.util;

import com.ralveria.android.entity.plist.PLCity;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class PinYinUtil {
    private static final HanyuPinyinOutputFormat FORMAT = new HanyuPinyinOutputFormat();

    static {
        FORMAT.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        // WITH_V writes ü as v, so every reading stays in plain letters.
        FORMAT.setVCharType(HanyuPinyinVCharType.WITH_V);
    }

    /** Toneless pinyin with a capital first letter, first reading of each character; other characters stay as they are. */
    public static String getPinyin(String hanzi) {
        StringBuilder sb = new StringBuilder();
        for (char c : hanzi.toCharArray()) {
            // py stays null when the format is refused or when the character has no reading, as
            // for digits or Latin letters; the character is then kept as it is.
            String[] py = null;
            try {
                py = PinyinHelper.toHanyuPinyinStringArray(c, FORMAT);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                LogUtil.e(e.toString());
            }
            sb.append(py != null && py.length > 0 ? py[0] : String.valueOf(c));
        }
        // For example 北京 becomes Beijing; an empty input stays empty.
        if (sb.length() > 0) sb.setCharAt(0, Character.toUpperCase(sb.charAt(0)));
        return sb.toString();
    }

    public static void sortByFirstLetter(ArrayList<PLCity> citys) {
        Collections.sort(citys, new Comparator<PLCity>() {
            @Override
            public int compare(PLCity a, PLCity b) {
                // Order is String.compareTo on the pinyin, code unit by code unit, for example
                // Beijing before Shanghai.
                return a.getPinyin().compareTo(b.getPinyin());
            }
        });
    }
}
