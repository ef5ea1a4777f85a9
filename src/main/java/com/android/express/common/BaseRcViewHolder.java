/*
 * Base RecyclerView row holder that ties a bound item of type D to a view, a listener E and a
 * factory F. The constructors either take a ready view or inflate a layout into the parent without
 * attaching it, and all but the size-taking one call initView once the view exists. The adapter
 * then calls bind, which hands the data to renderData. The factory supplies the activity for
 * starting screens and the grid settings that getWidthItem and getHeightItem use to size the item.
 */
package com.android.express.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.express.common.utils.FLog;

abstract public class BaseRcViewHolder<D, E extends BaseViewListener, F extends BaseRcViewHolderFactory>
        extends RecyclerView.ViewHolder {

    private static View getInflateView(ViewGroup parent,
                                       @LayoutRes int layoutResId) {
        // attachToRoot is false because RecyclerView adds the item view itself; the parent is
        // passed only so the layout params are built for that parent type.
        return LayoutInflater.from(parent.getContext()).inflate(layoutResId,
                parent, false);
    }

    /**
     * Parent size is captured when the holder is built: it is 0 for holders made from a bare view,
     * and also 0 if the parent had not been measured yet.
     */
    protected int parentWidth;
    protected int parentHeight;

    protected E event;

    public void setEvent(E event) {
        this.event = event;
    }

    public E getEvent() {
        return event;
    }

    protected F holderFactory;

    public F getViewFactory() {
        return holderFactory;
    }

    public void setHolderFactory(F holderFactory) {
        this.holderFactory = holderFactory;
    }

    public BaseRcViewHolder(View view) {
        super(view);
        initView();
    }

    public BaseRcViewHolder(View view, F holderFactory) {
        super(view);
        this.holderFactory = holderFactory;
        initView();
    }

    public BaseRcViewHolder(ViewGroup parent, @LayoutRes int layoutResId) {
        this(parent, layoutResId, null);
    }

    public BaseRcViewHolder(ViewGroup parent, @LayoutRes int layoutResId,
                            F factory) {
        super(getInflateView(parent, layoutResId));
        holderFactory = factory;
        parentWidth = parent.getMeasuredWidth();
        parentHeight = parent.getMeasuredHeight();
        initView();
    }

    /**
     * Unlike the other constructors, this one does not call initView and leaves holderFactory
     * null.
     */
    public BaseRcViewHolder(View view, int parentWidth, int parentHeight) {
        super(view);
        this.parentWidth = parentWidth;
        this.parentHeight = parentHeight;
    }

    /**
     * Width is the parent's share per row or column times the item's span, minus the padding
     * spread over the gaps. Example, vertical with 3 columns, parentWidth 1080, span 1 and padding
     * 8: 1080 / 3 * 1 = 360, then 8 * 4 / 3 = 10.67 truncated to 10, giving 350. The division runs
     * before the multiply in integer math. The factory and its GridLayoutManager must both be set.
     */
    protected int getWidthItem() {
        if (getViewFactory().isLayoutHorizontal()) {
            int spanSize = getViewFactory().getLayoutManager()
                    .getSpanSizeLookup().getSpanSize(getAdapterPosition());
            return (parentWidth / getViewFactory().getNumberRow() * spanSize)
                    - (int) (getViewFactory().getItemPadding()
                    * (getViewFactory().getNumberRow() + 1.0)
                    / getViewFactory().getNumberRow() * 1.0);
        } else {
            int spanSize = getViewFactory().getLayoutManager()
                    .getSpanSizeLookup().getSpanSize(getAdapterPosition());
            return (parentWidth / getViewFactory().getNumberColumn() * spanSize)
                    - (int) (getViewFactory().getItemPadding()
                    * (getViewFactory().getNumberColumn() + 1.0)
                    / getViewFactory().getNumberColumn() * 1.0);
        }
    }

    /**
     * Height splits the parent by numberRow when vertical and by numberColumn when horizontal,
     * with the same padding deduction; for parentHeight 600, 2 rows and padding 8 it gives 300 -
     * 12 = 288.
     */
    protected int getHeightItem() {

        if (getViewFactory().isLayoutHorizontal()) {
            int itemPadding = (int) (getViewFactory().getItemPadding()
                    * (getViewFactory().getNumberColumn() + 1.0)
                    / getViewFactory().getNumberColumn() * 1.0);
            return (parentHeight / getViewFactory().getNumberColumn())
                    - itemPadding;
        } else {
            int itemPadding = (int) (getViewFactory().getItemPadding()
                    * (getViewFactory().getNumberRow() + 1.0)
                    / getViewFactory().getNumberRow() * 1.0);
            return (parentHeight / getViewFactory().getNumberRow())
                    - itemPadding;
        }
    }

    /**
     * Disable something after destroy
     */
    protected boolean isEventAlive() {
        // Only checks that a listener was set; it stays null until setEvent is called.
        return event != null;
    }

    /**
     * Khi goi bat ky ham nao trong nay se xu ly event tu dong
     */
    public final void bind(D data, int position) {
        // Null data returns early, so the holder keeps showing whatever it rendered before.
        if (data == null) {
            return;
        }
        // Model items are stamped with the position passed in before rendering, so the position
        // can be read back from the data.
        if (BaseRcViewModel.class.isInstance(data)) {
            ((BaseRcViewModel) data).setPosition(position);
        }
        try {
            renderData(data, position);
        } catch (Exception e) {
            FLog.e(Log.getStackTraceString(e));
            itemView.setVisibility(View.GONE);
        }
    }

    /**
     * API
     */
    public void startActivity(Intent intent) {
        startActivity(intent, null);
    }

    public void startActivity(Intent intent, @Nullable Bundle options) {
        if (options != null) {
            // Request code -1 makes this a plain start with no result delivered back.
            startActivityForResult(intent, -1, options);
        } else {
            startActivityForResult(intent, -1);
        }
    }

    public void startActivityForResult(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode, null);
    }

    public void startActivityForResult(Intent intent, int requestCode, @Nullable Bundle options) {
        // Without a factory or an activity, the call is dropped silently.
        if (getViewFactory() != null && getViewFactory().getActivity() != null) {
            getViewFactory().getActivity().startActivityForResult(intent, requestCode,options);
        }
    }

    public Context getContext() {
        return itemView.getContext();
    }

    public <V extends View> V findViewById(@IdRes int id) {
        return itemView.findViewById(id);
    }

    public FragmentActivity getActivity() {
        if (getViewFactory() != null) {
            return getViewFactory().getActivity();
        }
        return null;
    }

    /**
     * Khoi tao
     */
    protected abstract void initView();

    /**
     * Hien thi UI
     */
    protected abstract void renderData(@NonNull D data, int position);
}
