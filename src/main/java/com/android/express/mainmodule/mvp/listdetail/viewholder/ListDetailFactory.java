package com.android.express.mainmodule.mvp.listdetail.viewholder;

import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;

import com.android.express.common.BaseRcViewHolder;
import com.android.express.common.BaseRcViewHolderFactory;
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
     * View type 1 builds the header holder and 0 a plain item; any other type returns null, so the
     * adapter's models must only report 0 or 1.
     */
    @Override
    public BaseRcViewHolder createViewHolder(ViewGroup parent, int viewType) {
        // 1: header, 0: item
        if(viewType == 1){
            return new ListHeaderViewHolder(parent,this,onItemClickListener);
        }
        else if(viewType == 0){
            return new ListViewHolder(parent,this, onItemClickListener);
        }
        return null;
    }

}
