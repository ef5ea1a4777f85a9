/*
 * Contract for supplying the running Application and its main Activity.
 */
package com.android.express.common.utils;

import android.app.Activity;
import android.app.Application;

public interface IBaseApp {
    Application getApplication();

    Activity getMainActivity();
}
