/*
 * Holds the base URL of the backend as a constant.
 */
package com.android.express.mainmodule.commonutils;

public class ConfigApp {
    public static final String END_POINT = "http://www.news-backend.example/";
}
