/*
 * Default factory that maps the shared list view types to their built-in holders, each inflated
 * from its own layout into the parent.
 */
package com.android.express.common;

import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;

import com.android.express.common.viewholders.FakeViewHolder;
import com.android.express.common.viewholders.HeaderItemTextViewHolder;
import com.android.express.common.viewholders.LoadMoreBottomViewHolder;
import com.android.express.common.viewholders.LoadingDataStateItemViewHolder;
import com.android.express.common.viewholders.TextviewHolder;

public class DefaultViewHolderFactory extends BaseRcViewHolderFactory {

    public DefaultViewHolderFactory(FragmentActivity activity) {
        super(activity);
    }

    @Override
    public BaseRcViewHolder createViewHolder(ViewGroup parent, int viewType) {
        // Subclasses can override this and call super to keep these types while adding their own.
        BaseRcViewHolder holder = null;
        // unknown view types yield null
        if (viewType == RcViewHolderType.TYPE_FAKE_ITEM) {
            holder = new FakeViewHolder(parent, R.layout.fake_layout);
        } else if (viewType == RcViewHolderType.TYPE_BOTTOM_LOAD_MORE_ITEM) {
            holder = new LoadMoreBottomViewHolder(parent, R.layout.item_loading_bottom_layout);
        } else if (viewType == RcViewHolderType.TYPE_LOADING_VIEW_STATE_ITEM) {
            // Only this holder is handed the factory here, which gives it access to the activity
            // and grid settings through getViewFactory.
            holder = new LoadingDataStateItemViewHolder(parent, R.layout.loading_data_state_layout, this);
        } else if (viewType == RcViewHolderType.TYPE_TEXT_VIEW_MODEL) {
            holder = new TextviewHolder(parent, R.layout.text_holder_layout);
        } else if (viewType == RcViewHolderType.TYPE_HEADER_TEXT_ITEM_MODEL) {
            holder = new HeaderItemTextViewHolder(parent, R.layout.item_header_text_view_layout);
        }
        return holder;
    }
}
