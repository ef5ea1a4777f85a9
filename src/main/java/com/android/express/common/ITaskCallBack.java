package com.android.express.common;

/**
 * Result is the type the task hands to onPostExecute once its work is done.
 */
public interface ITaskCallBack<Result> {

    /**
     * Do something after task executed background
     */
    void onPostExecute(Result result);

}
