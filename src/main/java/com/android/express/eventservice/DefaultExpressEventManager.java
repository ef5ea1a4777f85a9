/*
 * Lazily creates one shared ExpressSimpleEventManager on the first getInstance call and returns
 * that same instance on later calls.
 */
package com.android.express.eventservice;

public class DefaultExpressEventManager {

    private static ExpressSimpleEventManager eventManager;

    public static ExpressSimpleEventManager getInstance() {
        if (eventManager == null) eventManager = new ExpressSimpleEventManager();
        return eventManager;
    }
}
