package com.android.express.common.viewmodels;

import com.android.express.common.BaseRcViewModel;

/**
 * Footer row shown while more items load; view type 7.
 */
public class LoadMoreBottomViewModel extends BaseRcViewModel {

    public LoadMoreBottomViewModel() {
        setViewType(7);
    }
}
