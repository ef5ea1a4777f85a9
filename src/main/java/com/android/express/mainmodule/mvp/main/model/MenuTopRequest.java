/*
 * Wraps one paper id, set once in the constructor, as a RequestValues value.
 */
package com.android.express.mainmodule.mvp.main.model;

import com.android.express.mainmodule.mvp.base.usecase.RequestValues;

public class MenuTopRequest implements RequestValues{

    private String menuPaperId;

    public MenuTopRequest(String menuPaperId) {
        this.menuPaperId = menuPaperId;
    }

    public String getMenuPaperId() {
        return menuPaperId;
    }
}
