package com.android.express.common;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.io.File;

/**
 * The interface app for all module in the app.
 */
public interface IBaseApp {

    /**
     * the base url of the website
     */
    String getWebsiteUrl();

    /**
     * for deeplink in app
     */
    String getSchemaApp();

    String getDomainShare();

    Activity getMainActivity();

    File getFolderCache();

    String getAppStoreUrl();

    /**
     * Get instance of application.
     */
    Application getApplication();

    void detectNetworkStatus();


    /**
     * Overloaded by the method below; this one carries a String value, the other a timing flag
     * instead.
     */
    void sendEventGoogleAnalytics(String category, String action, String label,
                                  String value);
    void sendViewGoogleAnalytic(String screenName);

    void sendFoodyTrackingEvent(String category, String action, String label, boolean isSingleEvent);


    /**
     * Same name as the first analytics call; a boolean last argument selects this overload.
     */
    void sendEventGoogleAnalytics(String category, String action, String label,
                                  boolean isTimingEvent);


    void sendFacebookAnalytic(Activity act, String key, Bundle params);
}
