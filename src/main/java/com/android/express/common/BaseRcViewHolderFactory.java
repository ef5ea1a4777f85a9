/*
 * Holds the per-list settings that view holders read through getViewFactory: the activity used to
 * start screens, the grid orientation, the row and column counts, the item padding, and the
 * GridLayoutManager used for span lookups. Subclasses map view types to holders in
 * createViewHolder.
 */
package com.android.express.common;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.view.ViewGroup;

public abstract class BaseRcViewHolderFactory {
    protected GridLayoutManager layoutManager;

    public BaseRcViewHolderFactory(FragmentActivity activity) {
        this.activity = activity;
    }

    public BaseRcViewHolderFactory(FragmentActivity activity, boolean isLayoutHoz) {
        this.isLayoutHorizontal = isLayoutHoz;
        this.activity = activity;
    }

    // default =1
    private int numberColumn = 1;
    /**
     * Both counts start at 1 and are divisors in the holders' size math, so they must stay above
     * zero.
     */
    private int numberRow = 1;

    protected boolean isLayoutHorizontal = false;
    protected FragmentActivity activity;

    public abstract BaseRcViewHolder createViewHolder(ViewGroup parent,
                                                      int viewType);

    public FragmentActivity getActivity() {
        return activity;
    }

    public int getDataSize() {
        return 0;
    }

    public int getItemPadding() {
        // Fixed padding value that holders subtract when sizing items; override this to change it.
        return 8;
    }

    public void setActivity(FragmentActivity activity) {
        this.activity = activity;
    }

    public int getNumberColumn() {
        return numberColumn;
    }

    public void setNumberColumn(int numberColumn) {
        this.numberColumn = numberColumn;
    }

    public int getNumberRow() {
        return numberRow;
    }

    public void setNumberRow(int numberRow) {
        this.numberRow = numberRow;
    }

    public boolean isLayoutHorizontal() {
        return isLayoutHorizontal;
    }

    public void setLayoutHorizontal(boolean layoutHorizontal) {
        isLayoutHorizontal = layoutHorizontal;
    }

    /**
     * Null until setLayoutManager is called; holders that size items need it set first.
     */
    public GridLayoutManager getLayoutManager() {
        return layoutManager;
    }

    public void setLayoutManager(GridLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }
}
