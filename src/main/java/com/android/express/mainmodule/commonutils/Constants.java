/*
 * Intent extra keys and fixed ids used across the module. menuPaperId is the only field that is
 * not final, so other code can reassign it.
 */
package com.android.express.mainmodule.commonutils;

public class Constants {
    public static String menuPaperId = "97";

    public static final String MENU_ID = "MENU_ID";
    public static final String MENU_NAME = "MENU_NAME";
    public static final String NEWS_ID = "NEWS_ID";
    public static final String MY_NEWS = "604";
    /**
     * The app's package name is appended to this prefix to build the store link.
     */
    public static final String linkPlaystore = "https://play.google.com/store/apps/details?id=";
    public static final String SCREEN_ON = "SCREEN_ON";
    public static final String MY_NEWS_KEY = "MY_NEWS_KEY";
    public static final String POSITION_PAGE_KEY = "POSITION_PAGE_KEY";


}
