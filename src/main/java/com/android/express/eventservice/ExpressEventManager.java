/*
 * Publisher that also lets handlers register and unregister for events.
 */
package com.android.express.eventservice;

public interface ExpressEventManager extends ExpressEventPublisher {
    void register(ExpressEventHandler handler);
    void unregister(ExpressEventHandler handler);
}
