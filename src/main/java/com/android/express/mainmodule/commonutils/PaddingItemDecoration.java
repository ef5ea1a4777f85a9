/*
 * Adds the same bottom gap under every RecyclerView item. The gap is 8 dp, converted once to
 * pixels in the constructor and then applied in getItemOffsets.
 */
package com.android.express.mainmodule.commonutils;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

public class PaddingItemDecoration extends RecyclerView.ItemDecoration{

    private int paddingBetweenItems;

    /**
     * On a display with density 2.0, 8 dp becomes 16 px. The int cast drops any fraction, so 1.5
     * density gives exactly 12.
     */
    public PaddingItemDecoration(Context context) {
       paddingBetweenItems  = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8,
            context.getResources().getDisplayMetrics());
    }

    @Override
    public void getItemOffsets(Rect outRect, View view,
                               RecyclerView parent, RecyclerView.State state) {
        outRect.set(0,0, 0, paddingBetweenItems);
    }

}
