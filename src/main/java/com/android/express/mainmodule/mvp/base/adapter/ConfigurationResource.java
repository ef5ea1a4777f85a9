package com.android.express.mainmodule.mvp.base.adapter;

import android.support.v7.widget.RecyclerView;

/**
 * The layout manager of a list and its item decoration, which may be null.
 */
public class ConfigurationResource {

    private RecyclerView.LayoutManager layoutManager;
    private RecyclerView.ItemDecoration itemDecoration;

    public ConfigurationResource(RecyclerView.LayoutManager layoutManager, RecyclerView.ItemDecoration itemDecoration) {
        this.layoutManager = layoutManager;
        this.itemDecoration = itemDecoration;
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        return layoutManager;
    }

    public RecyclerView.ItemDecoration getItemDecoration() {
        return itemDecoration;
    }
}
