/*
 * A GridLayoutManager that reports each completed layout pass to an optional LayoutFinishEvent
 * listener. The constructors forward unchanged to GridLayoutManager.
 */
package com.android.express.common.swidget;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class GridLayoutManagerWithEventLayout extends GridLayoutManager {
    /**
     * Optional listener. When it is null, layout completes with no notification.
     */
    protected LayoutFinishEvent layoutFinishEvent;

    public void setLayoutFinishEvent(LayoutFinishEvent layoutFinishEvent) {
        this.layoutFinishEvent = layoutFinishEvent;
    }

    public GridLayoutManagerWithEventLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public GridLayoutManagerWithEventLayout(Context context, int spanCount) {
        super(context, spanCount);
    }

    public GridLayoutManagerWithEventLayout(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        // super runs first, so the listener is called only after the base manager has finished its
        // layout work, and it receives the same State object.
        super.onLayoutCompleted(state);
        if (layoutFinishEvent != null) {
            layoutFinishEvent.onLayoutFinish(state);
        }
    }

    public interface LayoutFinishEvent {
        public void onLayoutFinish(RecyclerView.State state);
    }
}
