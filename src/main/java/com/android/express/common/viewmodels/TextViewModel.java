/*
 * Holds spannable text and its styling (typeface, size, background, gravity, caps) plus an id for
 * a text row. The constructor tags the row with the text view type.
 */
package com.android.express.common.viewmodels;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.view.Gravity;

import com.android.express.common.BaseRcViewModel;
import com.android.express.common.RcViewHolderType;

/**
 * Row with styled text.
 */
public class TextViewModel extends BaseRcViewModel {

    public SpannableStringBuilder textSpan;
    public Typeface typeface = Typeface.DEFAULT;
    public int textSize;
    public int id;
    public int background = 0;
    public int gravity = Gravity.NO_GRAVITY;
    public boolean allCaps;
    public TextViewModel() {
        setViewType(RcViewHolderType.TYPE_TEXT_VIEW_MODEL);
    }
}
