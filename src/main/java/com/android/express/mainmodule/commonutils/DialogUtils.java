/*
 * Builds material dialogs with a title, content and an OK button tinted with the given color. Both
 * show methods share one builder setup and differ only in whether a positive-button callback is
 * attached.
 */
package com.android.express.mainmodule.commonutils;

import android.app.Activity;

import com.afollestad.materialdialogs.MaterialDialog;

public class DialogUtils {

    public static void showBasicDialog(Activity activity, String title, String content, int color) {
        basicDialog(activity, title, content, color).show();
    }

    /**
     * The callback runs on the positive button.
     */
    public static void showBasicDismissDialogWithCallbacks(Activity activity, String title, String content, int color,
                                                           MaterialDialog.SingleButtonCallback callback) {
        basicDialog(activity, title, content, color).onPositive(callback).show();
    }

    /**
     * Returns the builder unshown, so callers can add handlers before calling show.
     */
    private static MaterialDialog.Builder basicDialog(Activity activity, String title, String content, int color) {
        return new MaterialDialog.Builder(activity)
                .title(title)
                .content(content)
                .positiveText(android.R.string.ok)
                .positiveColor(color);
    }
}
