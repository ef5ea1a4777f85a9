/*
 * Lets an implementation supply the computation, io and UI RxJava schedulers so they can be
 * swapped.
 */
package com.android.express.mainmodule.rx;

import android.support.annotation.NonNull;

import io.reactivex.Scheduler;

public interface BaseSchedulerProvider {

    @NonNull
    Scheduler computation();

    @NonNull
    Scheduler io();

    @NonNull
    Scheduler ui();

}
