/*
 * Shows one left-menu entry: each bind sets the title and routes row clicks to the listener with
 * the entry's id and title.
 */
package com.android.express.mainmodule.mvp.leftmenu.viewholder;

import android.support.annotation.NonNull;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.express.common.BaseRcViewHolder;
import com.android.express.common.BaseRcViewHolderFactory;
import com.android.express.mainmodule.R;
import com.android.express.mainmodule.event.OnItemClickListener;
import com.android.express.mainmodule.mvp.leftmenu.model.LeftMenuModel;
import com.android.express.mainmodule.mvp.leftmenu.model.LeftMenuResponse;

public class LeftMenuViewHolder extends BaseRcViewHolder<LeftMenuModel, OnItemClickListener, BaseRcViewHolderFactory> {

    private TextView mTitleView;
    private OnItemClickListener onItemClickListener;

    /**
     * Public constructor.
     */
    public LeftMenuViewHolder(ViewGroup parent, BaseRcViewHolderFactory rcViewHolderFactory,OnItemClickListener onItemClickListener) {
        // Inflates menu_left_item_holder into the parent through the base class; card_title must
        // exist in that layout for initView to find.
        super(parent, R.layout.menu_left_item_holder, rcViewHolderFactory);
        this.onItemClickListener=onItemClickListener;
    }

    @Override
    protected void initView() {
        mTitleView = findViewById(R.id.card_title);
    }

    @Override
    protected void renderData(@NonNull LeftMenuModel model, int position) {
        LeftMenuResponse response = model.getData();
        // A model without data returns before touching the title or the click listener.
        if (response == null) {
            return;
        }
        mTitleView.setText(response.getTitle());
        // Set on every bind, so a recycled row reports the entry it now shows; clicks are dropped
        // when no listener was given.
        itemView.setOnClickListener(view -> {
            if(onItemClickListener!=null){
                onItemClickListener.onItemClick(response.getId(),response.getTitle());
            }
        });

    }

}
