/*
 * Callback contract for receiving an event whose payload type is D.
 */
package com.android.express.eventservice;

public interface ExpressEventHandler<D, E extends ExpressEvent<D>> {
    void onExpressEvent(E event);
}
