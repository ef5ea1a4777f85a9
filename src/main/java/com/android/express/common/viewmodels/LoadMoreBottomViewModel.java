package com.android.express.common.viewmodels;

import com.android.express.common.BaseRcViewModel;
import com.android.express.common.RcViewHolderType;

/**
 * Footer row shown while more items load.
 */
public class LoadMoreBottomViewModel extends BaseRcViewModel {

    public LoadMoreBottomViewModel() {
        setViewType(RcViewHolderType.TYPE_BOTTOM_LOAD_MORE_ITEM);
    }
}
