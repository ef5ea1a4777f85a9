/*
 * Static helpers that check connectivity, share the app's store link, open the market page or
 * another app, and test whether a package is installed. Each method takes the Context or Activity
 * it needs and keeps no state.
 */
package com.android.express.mainmodule.commonutils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.support.v4.app.ShareCompat;
import android.widget.Toast;

import com.android.express.mainmodule.R;

public class FunctionUtils {

    /**
     * Checks Wi-Fi first, then mobile data, then the active network, and returns true at the first
     * one reporting connected. A null NetworkInfo counts as not connected.
     */
    public static boolean networkEnabled(Context context) {
        ConnectivityManager conMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = conMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (netInfo != null && netInfo.isConnected()) {
            return true;
        }
        netInfo = conMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        if (netInfo != null && netInfo.isConnected()) {
            return true;
        }
        // The active network can be a type other than Wi-Fi or mobile, so this catches connections
        // the two typed checks miss.
        netInfo = conMgr.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnected()) {
            return true;
        }
        return false;
    }

    /**
     * Opens a chooser to share plain text made of the store URL prefix followed by this app's
     * package name.
     */
    public static void onShareTextClick(Activity activity) {
        ShareCompat.IntentBuilder.from(activity)
                .setType("text/plain")
                .setText(Constants.linkPlaystore + activity.getPackageName())
                .startChooser();

    }

    public static void launchMarket(Context context, String appPackageName) {
        Uri uri = Uri.parse("market://details?id=" + appPackageName);
        Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
        // If no app handles the market scheme, startActivity throws ActivityNotFoundException, and
        // the catch shows a long toast instead.
        try {
            context.startActivity(myAppLinkToMarket);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, R.string.couldnt_launch_market, Toast.LENGTH_LONG).show();
        }
    }


    /**
     * Asks PackageManager for the package info with no flags. NameNotFoundException means the
     * package is not installed, so the method returns false.
     */
    public static boolean isPackageInstalled(Context context, String packagename) {
        PackageManager pm = context.getPackageManager();
        try {
            pm.getPackageInfo(packagename, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void launchAnotherApplication(Activity activity, String packagename) {
        PackageManager manager = activity.getPackageManager();
        Intent i = manager.getLaunchIntentForPackage(packagename);
        // getLaunchIntentForPackage returns null when the package is absent or has no launcher
        // activity. In that case nothing is started.
        if (i != null) {
            activity.startActivity(i);
        }
    }
}
