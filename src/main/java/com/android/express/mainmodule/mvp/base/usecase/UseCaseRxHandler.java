package com.android.express.mainmodule.mvp.base.usecase;

import io.reactivex.disposables.CompositeDisposable;

/**
 * One handler shared by the presenters; it holds their rx subscriptions.
 */
public class UseCaseRxHandler {

    private static UseCaseRxHandler instance;

    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    public static UseCaseRxHandler getInstance() {
        if (instance == null) {
            instance = new UseCaseRxHandler();
        }
        return instance;
    }

    /**
     * A disposed container takes no more subscriptions, so a new one replaces it.
     */
    public void resume() {
        if (compositeDisposable.isDisposed()) {
            compositeDisposable = new CompositeDisposable();
        }
    }

    public void release() {
        compositeDisposable.dispose();
    }
}
