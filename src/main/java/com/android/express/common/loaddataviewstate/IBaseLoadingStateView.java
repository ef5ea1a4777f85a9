/*
 * Adds hiding, a hidden-state query, a state listener and an empty add-new-place display.
 */
package com.android.express.common.loaddataviewstate;

public interface IBaseLoadingStateView extends IBaseLoadingState {

    void hidden();

    void setOnDataViewStateListener(OnLoadDataViewStateListener onDataViewStateListener);

    void showEmptyAddNewPlaceView();

    boolean isHidden();
}
