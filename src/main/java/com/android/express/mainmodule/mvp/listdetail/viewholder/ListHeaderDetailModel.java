package com.android.express.mainmodule.mvp.listdetail.viewholder;

import com.android.express.common.BaseRcViewModel;
import com.android.express.mainmodule.mvp.listdetail.model.DetailResponse;

/**
 * Model bound by ListHeaderViewHolder, which clears its views when the response is null.
 */
public class ListHeaderDetailModel extends BaseRcViewModel<DetailResponse> {

    public ListHeaderDetailModel(DetailResponse responseBean) {
        setData(responseBean);
    }
}
