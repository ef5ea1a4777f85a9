package com.android.express.mainmodule.event;

import com.android.express.common.BaseViewListener;

/**
 * Tap on a row: its id and its title.
 */
public interface OnItemClickListener extends BaseViewListener {
    void onItemClick(String id, String title);
}
