package com.android.express.mainmodule.mvp.base.adapter;

/**
 * Holds the listener for taps on another news app's entry.
 */
public class NewsAppHolder {

    public interface ActionItemViewListener {
        void onItemViewClick(String packageName, String label);
    }
}
