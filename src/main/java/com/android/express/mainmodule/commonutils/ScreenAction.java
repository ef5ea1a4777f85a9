/*
 * Starts the news detail screen from the calling activity, passing the news id and menu id as
 * intent extras under the keys from Constants.
 */
package com.android.express.mainmodule.commonutils;

import android.app.Activity;
import android.content.Intent;

import com.android.express.mainmodule.mvp.newsdetail.DetailActivity;

public class ScreenAction {
    /**
     * Open news detail screen
     *
     * @param activity: from screen
     */
    public static void openNewsDetail(Activity activity, String newsId, String menuId) {
        Intent intent = new Intent(activity, DetailActivity.class);
        intent.putExtra(Constants.NEWS_ID, newsId);
        intent.putExtra(Constants.MENU_ID, menuId);
        activity.startActivity(intent);
    }

}
