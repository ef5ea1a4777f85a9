/*
 * Swaps a RecyclerView's adapter in two stages. The constructor installs five gray 72dp
 * placeholder rows, and while they show, setAdapter only records the real adapter.
 * hideShimmerAdapter clears the flag and installs whichever adapter was recorded last. After that,
 * setAdapter passes straight through to the list.
 */
package com.android.express.mainmodule.mvp.base.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

/**
 * A RecyclerView that shows plain placeholder rows until hideShimmerAdapter; an adapter set in
 * the meantime waits aside and takes their place then.
 */
public class ShimmerRecyclerView extends RecyclerView {

    private static final int PLACEHOLDER_ROWS = 5;

    private Adapter actualAdapter;
    private boolean isShimmerShowing = true;

    public ShimmerRecyclerView(Context context) {
        this(context, null);
    }

    public ShimmerRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShimmerRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Calls super directly, because the overridden setAdapter would only store the placeholder
        // as actualAdapter.
        super.setAdapter(new PlaceholderAdapter());
    }

    @Override
    public void setAdapter(Adapter adapter) {
        actualAdapter = adapter;
        if (!isShimmerShowing) {
            super.setAdapter(adapter);
        }
    }

    public void hideShimmerAdapter() {
        isShimmerShowing = false;
        // If no adapter was set yet, actualAdapter is null and the list is left without an
        // adapter.
        super.setAdapter(actualAdapter);
    }

    private static class PlaceholderAdapter extends Adapter<ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View row = new View(parent.getContext());
            // 72 dp is converted for the screen density; at xhdpi (2x) that is 144 pixels.
            int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 72,
                    parent.getResources().getDisplayMetrics());
            row.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, height));
            row.setBackgroundColor(Color.LTGRAY);
            return new ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
        }

        @Override
        public int getItemCount() {
            return PLACEHOLDER_ROWS;
        }
    }
}
