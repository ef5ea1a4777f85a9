/*
 * Keeps a list of registered handlers and passes each published event to every non-null handler,
 * except a handler whose class equals the event's from field. The copy-on-write list lets a
 * handler register or unregister during a publish loop, because the loop walks a snapshot taken
 * when it starts.
 */
package com.android.express.eventservice;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ExpressSimpleEventManager implements ExpressEventManager {
    private List<ExpressEventHandler> handlers = new CopyOnWriteArrayList<>();

    @Override
    public void register(ExpressEventHandler handler) {

        // The contains check, which uses equals, keeps a handler from being added twice, so it
        // gets each event once.
        if (!handlers.contains(handler)) {
            handlers.add(handler);
        }
    }

    @Override
    public void unregister(ExpressEventHandler handler) {
        handlers.remove(handler);
    }

    @Override
    public void publishEvent(ExpressEvent event) {

        for (ExpressEventHandler handler : handlers) {
            if (handler != null) {
                // Skip the handler whose class sent the event
                if (event.from == null || !event.from.equals(handler.getClass())) {
                    handler.onExpressEvent(event);
                }
            }
        }
    }
}
