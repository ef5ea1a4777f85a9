/*
 * Holds the settings for a header text row: a title, layout gravity, top and bottom padding, text
 * size, an all-caps flag and a background drawable resource. The constructor tags the instance
 * with the header-text row type through setViewType. Fields are set directly or through the
 * accessors, and nothing here checks their values.
 */
package com.android.express.common.viewmodels;

import android.support.annotation.DrawableRes;
import android.view.Gravity;

import com.android.express.common.BaseRcViewModel;
import com.android.express.common.RcViewHolderType;

public class HeaderItemTextViewModel extends BaseRcViewModel {

    private String txtTitle;
    /**
     * The default centres the text both ways, with the two Gravity flags combined by bitwise OR.
     */
    private int layoutGravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER;
    public int paddingBottom;
    public int paddingTop;
    public int textSize;
    public boolean isAllCaps = false;
    /**
     * Zero is never a valid resource id, so the default stands for no background drawable.
     */
    @DrawableRes
    public int background = 0 ;
    public String getTxtTitle() {
        return txtTitle;
    }

    public void setTxtTitle(String txtTitle) {
        this.txtTitle = txtTitle;
    }

    public int getLayoutGravity() {
        return layoutGravity;
    }

    public void setLayoutGravity(int gravity) {
        this.layoutGravity = gravity;
    }

    /**
     * Its view type must not collide with the other view models' types.
     */
    public HeaderItemTextViewModel() {
        setViewType(RcViewHolderType.TYPE_HEADER_TEXT_ITEM_MODEL);
    }

}
