package com.android.express.mainmodule.commonutils;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;

import com.android.express.mainmodule.mvp.base.adapter.ConfigurationResource;

public class BaseLoadScreenUtils {

    /**
     * Type 1 is a grid of two columns without decoration; any other type a vertical list with
     * padding between the rows.
     */
    public static ConfigurationResource getDemoConfiguration(int type, Context context) {
        if (type == 1) {
            return new ConfigurationResource(new GridLayoutManager(context, 2), null);
        }
        return new ConfigurationResource(new LinearLayoutManager(context), new PaddingItemDecoration(context));
    }
}
