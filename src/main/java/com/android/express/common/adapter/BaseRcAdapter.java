/*
 * Binds a list of view models to a RecyclerView. Each model supplies its own view type, and that
 * type is turned into a view holder by trying a built-in default factory first, then the caller's
 * factory, then a placeholder holder. The holder then binds the model at its position.
 */
package com.android.express.common.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.android.express.common.BaseRcViewHolder;
import com.android.express.common.BaseRcViewHolderFactory;
import com.android.express.common.BaseRcViewModel;
import com.android.express.common.DefaultViewHolderFactory;
import com.android.express.common.R;
import com.android.express.common.RcViewHolderType;
import com.android.express.common.viewholders.FakeNotFoundViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * to adapter all viewholder to recyclerView.
 */
public class BaseRcAdapter<D extends BaseRcViewModel> extends RecyclerView.Adapter<BaseRcViewHolder> {

    /**
     * Held by reference, so changes the caller makes to the list show up here.
     */
    protected List<D> dataModels = new ArrayList<>();
    private BaseRcViewHolderFactory viewFactory;
    private DefaultViewHolderFactory defaultViewFactory;

    public BaseRcAdapter(List<D> dataModels, BaseRcViewHolderFactory viewFactory) {
        this.dataModels = dataModels;
        this.viewFactory = viewFactory;
        // The default factory reports this adapter's live item count, so it can make decisions
        // that depend on list size.
        defaultViewFactory = new DefaultViewHolderFactory(viewFactory.getActivity()) {
            @Override
            public int getDataSize() {
                return BaseRcAdapter.this.getItemCount();
            }
        };
    }

    @Override
    public BaseRcViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The lookup order lets default types take priority over the caller's factory, and the
        // fake holder means onCreateViewHolder never returns null.
        BaseRcViewHolder viewHolder = defaultViewFactory.createViewHolder(parent, viewType);

        if (viewHolder == null) {
            viewHolder = viewFactory.createViewHolder(parent, viewType);
        }
        if (viewHolder == null) {
            viewHolder = new FakeNotFoundViewHolder(parent, R.layout.fake_layout);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(BaseRcViewHolder holder, int position) {
        if (holder == null) return;
        // The position must lie within dataModels, otherwise get throws.
        D itemModel = dataModels.get(position);
        holder.bind(itemModel, position);
    }

    @Override
    public int getItemViewType(int position) {
        int type;
        // Positions outside the list fall back to TYPE_NORMAL instead of throwing.
        if (position > -1 && position < dataModels.size()) {
            D itemModel = dataModels.get(position);
            type = itemModel.getViewType();
        } else {
            type = RcViewHolderType.TYPE_NORMAL;
        }
        return type;
    }

    @Override
    public int getItemCount() {
        return dataModels.size();
    }

    /**
     * Only swaps the list, so callers must notify the adapter themselves before it redraws.
     */
    public void setData(List<D> dataModels) {
        this.dataModels = dataModels;
    }

    public D getItemAt(int position) {
        return dataModels.get(position);
    }

    public void setDefaultViewFactory(DefaultViewHolderFactory defaultViewFactory) {
        this.defaultViewFactory = defaultViewFactory;
    }
}
