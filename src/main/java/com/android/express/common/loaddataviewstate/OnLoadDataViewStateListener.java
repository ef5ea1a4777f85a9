/*
 * Callbacks from LoadDataStateViewPresenter when a state view is tapped, each receiving the
 * presenter's pos.
 */
package com.android.express.common.loaddataviewstate;

public interface OnLoadDataViewStateListener {
    void onErrorViewClicked(int position);

    void onEmptyViewClicked(int position);

    void onRequiredLoginViewClicked(int position);

    void onAddNewPlace(int position);
}
