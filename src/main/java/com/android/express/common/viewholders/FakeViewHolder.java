/*
 * Recycler row holder used as a spacer: each bind sizes the fake_view child to the height the
 * model carries.
 */
package com.android.express.common.viewholders;

import android.support.annotation.LayoutRes;
import android.view.View;
import android.view.ViewGroup;

import com.android.express.common.BaseRcViewHolder;
import com.android.express.common.BaseRcViewHolderFactory;
import com.android.express.common.BaseViewListener;
import com.android.express.common.R;
import com.android.express.common.viewmodels.FakeViewModel;

public class FakeViewHolder extends BaseRcViewHolder<FakeViewModel, BaseViewListener, BaseRcViewHolderFactory> {
    public View fakeView;

    public FakeViewHolder(ViewGroup itemView, @LayoutRes int layoutId) {
        super(itemView, layoutId);
    }

    @Override
    protected void initView() {
        fakeView = findViewById(R.id.fake_view);
    }

    @Override
    protected void renderData(FakeViewModel viewModel, int position) {
        // The model's data is written straight into the existing LayoutParams as a pixel height,
        // so the inflated view must already have LayoutParams.
        fakeView.getLayoutParams().height = viewModel.getData();
    }
}
