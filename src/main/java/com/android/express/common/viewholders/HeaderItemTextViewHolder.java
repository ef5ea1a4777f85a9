/*
 * Recycler row holder for a section header. Binding turns the model's title into upper-cased
 * HTML-styled text and applies the model's gravity, vertical padding and all-caps flag. Text size
 * and background come from the model when they are positive. Side padding is a fixed 8sdp and the
 * text colour is fixed.
 */
package com.android.express.common.viewholders;

import android.support.annotation.LayoutRes;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.express.common.BaseRcViewHolder;
import com.android.express.common.BaseRcViewHolderFactory;
import com.android.express.common.BaseViewListener;
import com.android.express.common.R;
import com.android.express.common.utils.FUtils;
import com.android.express.common.viewmodels.HeaderItemTextViewModel;

public class HeaderItemTextViewHolder extends BaseRcViewHolder<HeaderItemTextViewModel, BaseViewListener, BaseRcViewHolderFactory> {
    public TextView txtTitle;
    public HeaderItemTextViewHolder(ViewGroup itemView, @LayoutRes int layoutId) {
        super(itemView, layoutId);
    }

    @Override
    protected void initView() {
        txtTitle = findViewById(R.id.txtTitle);

    }

    @Override
    protected void renderData(HeaderItemTextViewModel viewModel, int position) {
        // An empty title clears the text, so a recycled view shows nothing of its previous bind.
        if (!TextUtils.isEmpty(viewModel.getTxtTitle()))
        {
            // Upper-casing happens before Html.fromHtml, so tag names are upper-cased too; HTML
            // tag names are case-insensitive, so "<b>new</b>" still renders as bold NEW.
            Spanned spannedText = Html.fromHtml(viewModel.getTxtTitle().toUpperCase());
            txtTitle.setText(spannedText, TextView.BufferType.SPANNABLE);
        }
        else
        {
            txtTitle.setText(null);
        }
        txtTitle.setGravity(viewModel.getLayoutGravity());
        // Left and right padding are fixed at 8sdp in pixels; only top and bottom come from the
        // model.
        txtTitle.setPadding(FUtils.getDimensionPixelOffset(getContext(), R.dimen._8sdp),
                viewModel.paddingTop,
                FUtils.getDimensionPixelOffset(getContext(), R.dimen._8sdp),
                viewModel.paddingBottom);


        txtTitle.setAllCaps(viewModel.isAllCaps);
        // Size and background are applied only when positive, so a recycled view keeps the
        // previous row's size or background when the model leaves them at 0.
        if (viewModel.textSize > 0) {
            txtTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, viewModel.textSize);
        }

        if (viewModel.background > 0) {
            txtTitle.setBackgroundResource(viewModel.background);
        }

        // The colour is set on every bind, whatever the model holds.
        txtTitle.setTextColor(FUtils.getColor(getContext(), R.color.transparent_black_85));
    }
}
