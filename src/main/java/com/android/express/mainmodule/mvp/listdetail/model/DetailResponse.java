package com.android.express.mainmodule.mvp.listdetail.model;

/**
 * A news item or video of a menu.
 */
public class DetailResponse {

    private String newsId;
    private String title;
    private String description;
    private String datePost;
    private String icon;

    public String getNewsId() {
        return newsId;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getDatePost() {
        return datePost;
    }

    /**
     * URL of the item's image.
     */
    public String getIcon() {
        return icon;
    }
}
