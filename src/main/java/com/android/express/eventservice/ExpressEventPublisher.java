/*
 * Single-method contract for publishing an ExpressEvent.
 */
package com.android.express.eventservice;

public interface ExpressEventPublisher {

    void publishEvent(ExpressEvent event);
}
