package com.android.express.mainmodule.mvp.listdetail.model;

import com.android.express.mainmodule.mvp.base.usecase.RequestValues;

/**
 * Carries the menu id of a news-list request.
 */
public class ListDetailRequest implements RequestValues {

    private String menu;

    public ListDetailRequest(String menu) {
        this.menu = menu;
    }

    public String getMenu() {
        return menu;
    }
}
