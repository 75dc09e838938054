/*
 * Reads and writes integers in one private SharedPreferences file chosen when the object is made.
 */
package com.ralveria.android.util;

import android.content.Context;
import android.content.SharedPreferences;

/** One named preferences file. */
public class PreferenceUtils {
    private SharedPreferences preferences;

    public PreferenceUtils(Context context, String fileName) {
        preferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    public int getInteger(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    public void putInteger(String key, int value) {
        // apply writes to disk in the background, but the new value can be read back at once.
        preferences.edit().putInt(key, value).apply();
    }
}
