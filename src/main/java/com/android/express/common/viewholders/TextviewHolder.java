/*
 * Recycler row holder for a block of styled text. Binding sets the model's span, gravity,
 * typeface, all-caps flag and, when positive, its size and background. Padding is a uniform 8sdp
 * and the text colour is fixed. The model's textSpan must be non-null, because toString is called
 * on it before the emptiness check.
 */
package com.android.express.common.viewholders;

import android.support.annotation.LayoutRes;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.express.common.BaseRcViewHolder;
import com.android.express.common.BaseRcViewHolderFactory;
import com.android.express.common.BaseViewListener;
import com.android.express.common.R;
import com.android.express.common.utils.FUtils;
import com.android.express.common.viewmodels.TextViewModel;

public class TextviewHolder extends BaseRcViewHolder<TextViewModel, BaseViewListener, BaseRcViewHolderFactory> {
    public TextView textView;
    public TextviewHolder(ViewGroup itemView, @LayoutRes int layoutId) {
        super(itemView, layoutId);
    }

    @Override
    protected void initView() {

        textView = findViewById(R.id.textView);

    }

    @Override
    protected void renderData(TextViewModel viewModel, int position) {
        // Empty text clears the row, so a recycled view shows nothing of its previous bind.
        if (!TextUtils.isEmpty(viewModel.textSpan.toString()))
        {
            textView.setText(viewModel.textSpan, TextView.BufferType.SPANNABLE);
        }
        else
        {
            textView.setText(null);
        }

        // All four sides get the same value: the 8sdp offset in pixels.
        int padding = FUtils.getDimensionPixelOffset(getContext(), R.dimen._8sdp);
        textView.setPadding(padding, padding, padding, padding);
        textView.setGravity(viewModel.gravity);
        textView.setTypeface(viewModel.typeface);
        // Size and background are applied only when positive, so a recycled row keeps the previous
        // size or background when the model leaves them at 0.
        if (viewModel.textSize > 0) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, viewModel.textSize);
        }

        if (viewModel.background > 0) {
            textView.setBackgroundResource(viewModel.background);
        }

        // Set on every bind, so all-caps never carries over from a recycled row, unlike size and
        // background.
        textView.setAllCaps(viewModel.allCaps);
        textView.setTextColor(FUtils.getColor(getContext(), R.color.transparent_black_85));
    }
}
