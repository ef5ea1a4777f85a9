/*
 * Serializable base for list items. It carries a payload plus the view type, the position stamped
 * by BaseRcViewHolder.bind, a bind-to view type and an expanded flag.
 */
package com.android.express.common;

import java.io.Serializable;

/**
 * Entity common
 */
abstract public class BaseRcViewModel<D> implements Serializable {
    private static final long serialVersionUID = -4105211890010099061L;
    int viewType = 1;
    /**
     * Serializing the item also serializes data, so a payload that is not Serializable makes
     * serialization fail with NotSerializableException.
     */
    protected D data;
    int position;
    int bindToViewType;

    boolean isExpaned;

    public D getData() {
        return data;
    }

    public void setData(D data) {
        this.data = data;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public int getViewType() {
        return viewType;
    }

    public int getBindToViewType() {
        return bindToViewType;
    }

    public void setBindToViewType(int bindToViewType) {
        this.bindToViewType = bindToViewType;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public boolean isExpaned() {
        return isExpaned;
    }

    public void setExpaned(boolean expaned) {
        isExpaned = expaned;
    }
}
