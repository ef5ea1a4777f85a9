/*
 * Drawer entry whose title is fixed at construction and whose id is set afterwards; the id stays
 * null until setId.
 */
package com.android.express.mainmodule.mvp.leftmenu.model;

/**
 * A drawer entry of a paper.
 */
public class LeftMenuResponse {

    private String id;
    private String title;

    public LeftMenuResponse(String title) {
        this.title = title;
    }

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
