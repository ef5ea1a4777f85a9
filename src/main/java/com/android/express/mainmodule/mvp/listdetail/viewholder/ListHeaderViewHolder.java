/*
 * Binds one ListHeaderDetailModel into the header row layout. initView looks up the title,
 * subtitle, summary and image views once; renderData then fills them on each bind from the model's
 * DetailResponse, loads the icon with Glide and wires a click that passes the news id and title to
 * the OnItemClickListener that ListDetailFactory hands in.
 */
package com.android.express.mainmodule.mvp.listdetail.viewholder;

import android.support.annotation.NonNull;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.express.common.BaseRcViewHolder;
import com.android.express.common.BaseRcViewHolderFactory;
import com.android.express.mainmodule.R;
import com.android.express.mainmodule.event.OnItemClickListener;
import com.android.express.mainmodule.mvp.listdetail.model.DetailResponse;
import com.bumptech.glide.Glide;

public class ListHeaderViewHolder extends BaseRcViewHolder<ListHeaderDetailModel,OnItemClickListener, BaseRcViewHolderFactory> {
    private TextView mTitleView;
    private TextView mDescView;
    private TextView mSummaryView;
    private ImageView mThumbnailView;
    /**
     * May be null; a click on the row then does nothing.
     */
    private OnItemClickListener onItemClickListener;

    public ListHeaderViewHolder(ViewGroup parent, BaseRcViewHolderFactory factory,  OnItemClickListener onItemClickListener) {
        // The header layout must contain card_title, card_subtitle, card_summary and card_image,
        // or initView finds nothing to fill.
        super(parent, R.layout.layout_list_ex_details_header_item_holder, factory);
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    protected void initView() {
        mTitleView = findViewById(R.id.card_title);
        mDescView = findViewById(R.id.card_subtitle);
        mSummaryView = findViewById(R.id.card_summary);
        mThumbnailView = findViewById(R.id.card_image);
    }

    @Override
    protected void renderData(@NonNull ListHeaderDetailModel viewModel, int position) {
        DetailResponse listResponse = viewModel.getData();
        // With a null response the row is cleared, so a recycled view keeps nothing from its
        // previous bind.
        if(listResponse != null){
            mTitleView.setText(listResponse.getTitle());
            mDescView.setText(listResponse.getDescription());
            mSummaryView.setText(listResponse.getDatePost());
            // Glide is tied to the item view's context, and into() cancels any earlier load aimed
            // at this image view before starting the new one.
            Glide.with(itemView.getContext()).load(listResponse.getIcon()).into(mThumbnailView);
            // The lambda captures this bind's response, and every bind sets or clears the
            // listener, so a click reports the item now on screen.
            itemView.setOnClickListener(v -> {
                if(onItemClickListener != null){
                    onItemClickListener.onItemClick(listResponse.getNewsId(),listResponse.getTitle());
                }
            });
        } else {
            mTitleView.setText(null);
            mDescView.setText(null);
            mSummaryView.setText(null);
            mThumbnailView.setImageDrawable(null);
            itemView.setOnClickListener(null);
        }
    }
}
