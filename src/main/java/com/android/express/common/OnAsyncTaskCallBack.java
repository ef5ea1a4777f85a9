package com.android.express.common;

/**
 * Task callback. Extends if you want to do something in the UI thread before {@link BaseBackgroundAsyncTask}
 */
public abstract class OnAsyncTaskCallBack<Result> implements ITaskCallBack<Result> {
    /**
     * Empty by default, so only onPostExecute must be implemented.
     */
    public void onPreExecute(){}
}
