package com.android.express.mainmodule.event;

import com.android.express.eventservice.ExpressEvent;

/**
 * Asks the my-news page to list the news of a menu; getWhat() is that menu id.
 */
public class ReloadMyNewsEvent extends ExpressEvent<String> {

    public ReloadMyNewsEvent(String menuId) {
        super(menuId);
    }
}
