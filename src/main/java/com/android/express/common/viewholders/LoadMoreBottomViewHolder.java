/*
 * Recycler footer holder for loading more items: it looks up a progress bar and the fake_view
 * child when created. Binding changes nothing, so the footer keeps whatever state those views were
 * last given.
 */
package com.android.express.common.viewholders;

import android.support.annotation.LayoutRes;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.android.express.common.BaseRcViewHolder;
import com.android.express.common.BaseRcViewHolderFactory;
import com.android.express.common.BaseViewListener;
import com.android.express.common.R;
import com.android.express.common.viewmodels.LoadMoreBottomViewModel;

public class LoadMoreBottomViewHolder extends BaseRcViewHolder<LoadMoreBottomViewModel, BaseViewListener, BaseRcViewHolderFactory> {

    /**
     * Public and never touched by binding, so showing or hiding the spinner happens outside this
     * class.
     */
    public ProgressBar pProgressBar;
    public ImageView fakeView;

    public LoadMoreBottomViewHolder(ViewGroup itemView, @LayoutRes int layoutId) {
        super(itemView, layoutId);
    }

    @Override
    protected void initView() {
        pProgressBar = findViewById(R.id.progress_bar);
        // fake_view is held as an ImageView here, but other holders keep it as a plain View.
        fakeView = findViewById(R.id.fake_view);
    }

    @Override
    protected void renderData(LoadMoreBottomViewModel viewModel, int position) {
    }
}
