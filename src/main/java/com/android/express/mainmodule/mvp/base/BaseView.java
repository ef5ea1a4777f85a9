/*
 * View side of the pairing, which receives its presenter typed T.
 */
package com.android.express.mainmodule.mvp.base;

public interface BaseView<T> {

    void setPresenter(T presenter);
}
