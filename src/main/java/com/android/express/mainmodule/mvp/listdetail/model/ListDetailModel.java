package com.android.express.mainmodule.mvp.listdetail.model;

import com.android.express.common.BaseRcViewModel;

/**
 * Row model for one DetailResponse; the holders clear the row when it is null.
 */
public class ListDetailModel extends BaseRcViewModel<DetailResponse> {

    public ListDetailModel(DetailResponse responseBean) {
        setData(responseBean);
    }
}
