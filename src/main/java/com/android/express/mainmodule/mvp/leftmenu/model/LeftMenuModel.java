/*
 * Wraps one LeftMenuResponse as recycler item data, which LeftMenuViewHolder reads back through
 * getData.
 */
package com.android.express.mainmodule.mvp.leftmenu.model;

import com.android.express.common.BaseRcViewModel;

public class LeftMenuModel extends BaseRcViewModel<LeftMenuResponse> {

    public LeftMenuModel(LeftMenuResponse data) {
        setData(data);
    }
}
