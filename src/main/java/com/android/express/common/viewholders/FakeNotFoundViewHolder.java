/*
 * Recycler row holder that looks up the fake_view child when created and renders nothing per item,
 * so every bind leaves the row exactly as the layout inflated it.
 */
package com.android.express.common.viewholders;

import android.support.annotation.LayoutRes;
import android.view.View;
import android.view.ViewGroup;

import com.android.express.common.BaseRcViewHolder;
import com.android.express.common.BaseRcViewHolderFactory;
import com.android.express.common.BaseRcViewModel;
import com.android.express.common.BaseViewListener;
import com.android.express.common.R;

public class FakeNotFoundViewHolder extends BaseRcViewHolder<BaseRcViewModel,BaseViewListener,BaseRcViewHolderFactory> {
    public View fakeView;

    public FakeNotFoundViewHolder(ViewGroup itemView, @LayoutRes int layoutId) {
        super(itemView, layoutId);
    }

    @Override
    protected void initView() {
        fakeView = findViewById(R.id.fake_view);
    }

    @Override
    protected void renderData(BaseRcViewModel viewModel, int position) {
    }
}
