package com.android.express.common;

/**
 * The base interface manager to handle multi task in the presenter.
 */
public interface ITaskManager {

    <P> void executeTaskSingleMode(BaseBackgroundAsyncTask<P, ?, ?> task, P... params);

    <P> void executeTaskMultiMode(BaseBackgroundAsyncTask<P, ?, ?> task, P... params);

    /**
     * call when this manager be removed
     */
    void destroy();

}
