package com.android.express.mainmodule.event;

import com.android.express.eventservice.ExpressEvent;

/**
 * Asks the main screen to load its menus again; getWhat() is the menu id of the page that asked.
 */
public class ReloadMenuEvent extends ExpressEvent<String> {

    public ReloadMenuEvent(String menuId) {
        super(menuId);
    }
}
