/*
 * Carries the data for a load-state row: a state code, a listener to call back, optional message
 * and title text, and layout options such as background colour, height and wrap-content. The
 * constructor takes the code and listener, then tags the row with the loading-state view type.
 */
package com.android.express.common.viewmodels;

import android.graphics.Color;

import com.android.express.common.BaseRcViewModel;
import com.android.express.common.RcViewHolderType;
import com.android.express.common.loaddataviewstate.OnLoadDataViewStateListener;

/**
 * State row carrying a code and a listener to call back.
 */
public class LoadingDataStateViewModel extends BaseRcViewModel {

    public int code;
    public OnLoadDataViewStateListener listener;
    public String msg;
    public String title;
    public int backgroundColor = Color.WHITE;
    public int viewHeight = -1;
    public boolean isShowAddNewPlace = false;
    public boolean isWrapcontent = false;
    public LoadingDataStateViewModel(int code, OnLoadDataViewStateListener listener) {
        this.code = code;
        this.listener = listener;

        setViewType(RcViewHolderType.TYPE_LOADING_VIEW_STATE_ITEM);
    }
}
