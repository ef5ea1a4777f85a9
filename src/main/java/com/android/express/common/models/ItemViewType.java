/*
 * Two integer constants, 0 and 1, for telling normal items from header items apart.
 */
package com.android.express.common.models;

public class ItemViewType {
    public static final int ITEM_NORMAL = 0;
    public static final int ITEM_HEADER = 1;
}
