package com.ralveria.android.Config;

public class Config {
    /** The chosen city's name, shown on the city menu item; the picker replaces it. */
    public static String curCity = "北京";
}
