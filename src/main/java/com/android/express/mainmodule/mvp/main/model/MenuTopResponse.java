package com.android.express.mainmodule.mvp.main.model;

/**
 * A top-menu entry of a paper: one tab.
 */
public class MenuTopResponse {

    private String id;
    private String title;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }
}
