package com.android.express.eventservice;

/**
 * An event carried by the event manager. from is the sender's class, so the manager skips the
 * sender's own handlers; null means the event comes from nobody in particular.
 */
public class ExpressEvent<D> {
    public Class from;
    private D what;

    public ExpressEvent(D what) {
        this.what = what;
    }

    public D getWhat() {
        return what;
    }
}
