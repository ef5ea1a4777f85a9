/*
 * Recycler row holder that shows a load-result state, either add-new-place, empty or error,
 * through a LoadDataStateViewPresenter built on the row's frame. Unlike the simpler holders it
 * takes the view factory, whose activity the presenter needs. Binding sizes the row, passes the
 * model's listener and the position to the presenter, and picks the view from the model's code.
 */
package com.android.express.common.viewholders;

import android.support.annotation.LayoutRes;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.android.express.common.BaseRcViewHolder;
import com.android.express.common.BaseRcViewHolderFactory;
import com.android.express.common.BaseViewListener;
import com.android.express.common.R;
import com.android.express.common.loaddataviewstate.LoadDataStateViewPresenter;
import com.android.express.common.viewmodels.LoadingDataStateViewModel;

public class LoadingDataStateItemViewHolder extends BaseRcViewHolder<LoadingDataStateViewModel, BaseViewListener, BaseRcViewHolderFactory> {
    public LoadDataStateViewPresenter loadDataStateViewPresenter;

    public LoadingDataStateItemViewHolder(ViewGroup itemView, @LayoutRes int layoutId, BaseRcViewHolderFactory viewFactory) {
        super(itemView, layoutId, viewFactory);
    }

    @Override
    protected void initView() {
        FrameLayout ll_main_loading_view_state = findViewById(R.id.ll_main_loading_view_state);
        // Without this frame in the layout the presenter stays null and every bind returns early,
        // leaving the row untouched.
        if (ll_main_loading_view_state != null){
            loadDataStateViewPresenter = new LoadDataStateViewPresenter(getViewFactory().getActivity(), ll_main_loading_view_state);
        }
    }

    @Override
    protected void renderData(LoadingDataStateViewModel viewModel, int position) {
        if (loadDataStateViewPresenter == null) return;
        // Width is always full; the flag only chooses between wrap and match parent for the
        // height.
        if (viewModel.isWrapcontent){
            itemView.getLayoutParams().width = LinearLayout.LayoutParams.MATCH_PARENT;
            itemView.getLayoutParams().height = LinearLayout.LayoutParams.WRAP_CONTENT;
        }else {
            itemView.getLayoutParams().width = LinearLayout.LayoutParams.MATCH_PARENT;
            itemView.getLayoutParams().height = LinearLayout.LayoutParams.MATCH_PARENT;
        }
        loadDataStateViewPresenter.setOnDataViewStateListener(viewModel.listener);
        loadDataStateViewPresenter.setPos(position);
        // Code 200 shows the add-new-place view when the model asks for it, else the empty view;
        // 404 always shows the empty view; any other code, e.g. 500 or 0, shows the error view
        // with the model's title and message.
        if (200 == viewModel.code)
            if (viewModel.isShowAddNewPlace) {
                loadDataStateViewPresenter.showAddNewPlaceView();
            } else {
                loadDataStateViewPresenter.showEmptyView(viewModel.title, viewModel.msg);
            }
        else if (404 == viewModel.code)
            loadDataStateViewPresenter.showEmptyView(viewModel.title, viewModel.msg);
        else
            loadDataStateViewPresenter.showErrorView(viewModel.title, viewModel.msg);

        try{
            // Any viewHeight other than -1 replaces the height chosen above; -1 is the same value
            // as MATCH_PARENT, so it cannot serve as an override, and any exception here is
            // swallowed.
            if (viewModel.viewHeight!=-1)
                itemView.getLayoutParams().height = viewModel.viewHeight;
        }catch (Exception e){

        }


    }
}
