/*
 * Creates left-menu rows for a recycler adapter, handing each new LeftMenuViewHolder this factory
 * and the shared click listener given at construction.
 */
package com.android.express.mainmodule.mvp.leftmenu.viewholder;

import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;

import com.android.express.common.BaseRcViewHolder;
import com.android.express.common.BaseRcViewHolderFactory;
import com.android.express.common.models.ItemViewType;
import com.android.express.mainmodule.event.OnItemClickListener;

public class LeftMenuFactory extends BaseRcViewHolderFactory {

    /**
     * Shared by every holder this factory makes; it may be null, since holders check it before
     * use.
     */
    private OnItemClickListener onItemClickListener;

    /**
     * The activity goes to the base factory; the listener is kept for holders created later.
     */
    public LeftMenuFactory(FragmentActivity activity, OnItemClickListener onItemClickListener) {
        super(activity);
        this.onItemClickListener=onItemClickListener;
    }

    @Nullable
    @Override
    public BaseRcViewHolder createViewHolder(ViewGroup viewGroup, int viewType) {
        // Only ITEM_NORMAL is supported; any other type yields null, so left menu models must use
        // it.
        if(viewType == ItemViewType.ITEM_NORMAL){
            return new LeftMenuViewHolder(viewGroup, this,onItemClickListener);
        }
        return null;
    }
}
