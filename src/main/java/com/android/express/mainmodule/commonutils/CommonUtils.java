/*
 * Static mutable fields shared across the app: the top-menu list, the video, auto-play and grid
 * flags, and the current menu name. The constructor keeps no state.
 */
package com.android.express.mainmodule.commonutils;

import com.android.express.mainmodule.mvp.main.model.MenuTopResponse;

import java.util.ArrayList;

public class CommonUtils {

    public static ArrayList<MenuTopResponse> headerMenuTop = new ArrayList<>();
    public static boolean isVideo = false;
    public static boolean isVideoAuto = false;
    public static boolean isGrid = false;
    public static String menuName = "";

    public CommonUtils() {

    }
}
