/*
 * Presenter contract with a start hook and a subscribe/unsubscribe pair.
 */
package com.android.express.mainmodule.mvp.base;

public interface BasePresenter {

    void start();

    void subscribe();

    void unsubscribe();
}
