package com.android.express.common.viewmodels;

import com.android.express.common.BaseRcViewModel;

/**
 * View type 5 tells this row kind apart from the other view models here, which use 7, 9, 10 and
 * 11.
 */
public class FakeViewModel extends BaseRcViewModel<Integer> {

    public FakeViewModel() {
        setViewType(5);
    }
}
