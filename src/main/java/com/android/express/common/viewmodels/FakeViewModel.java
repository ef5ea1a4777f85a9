package com.android.express.common.viewmodels;

import com.android.express.common.BaseRcViewModel;
import com.android.express.common.RcViewHolderType;

/**
 * Its view type tells this row kind apart from the other view models here.
 */
public class FakeViewModel extends BaseRcViewModel<Integer> {

    public FakeViewModel() {
        setViewType(RcViewHolderType.TYPE_FAKE_ITEM);
    }
}
