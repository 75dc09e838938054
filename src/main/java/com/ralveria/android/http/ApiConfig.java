/*
 * Holds one shared constant: DISTANCE, 100 * 1000 = 100000.
 */
package com.ralveria.android.http;

public class ApiConfig {

    public static final int DISTANCE = 100 * 1000;

}
