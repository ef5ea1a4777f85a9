package com.android.express.mainmodule.mvp.listdetail.viewholder;

import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;

import com.android.express.common.BaseRcViewHolder;
import com.android.express.common.BaseRcViewHolderFactory;
import com.android.express.common.models.ItemViewType;
import com.android.express.mainmodule.event.OnItemClickListener;

public class ListDetailFactory extends BaseRcViewHolderFactory {

    private OnItemClickListener onItemClickListener;

    /**
     * The same listener, which may be null, is passed to every holder this factory creates.
     */
    public ListDetailFactory(FragmentActivity activity, OnItemClickListener onItemClickListener) {
        super(activity);
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * ITEM_HEADER builds the header holder and ITEM_NORMAL a plain item; any other type returns null,
     * so the adapter's models must only report these two.
     */
    @Override
    public BaseRcViewHolder createViewHolder(ViewGroup parent, int viewType) {
        if(viewType == ItemViewType.ITEM_HEADER){
            return new ListHeaderViewHolder(parent,this,onItemClickListener);
        }
        else if(viewType == ItemViewType.ITEM_NORMAL){
            return new ListViewHolder(parent,this, onItemClickListener);
        }
        return null;
    }

}
