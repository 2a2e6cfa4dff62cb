/*
 * The shift is applied as translationX on each current child. The layout's measured size and the
 * children's layout positions stay the same; only their drawn position moves.
 */
package com.eltara.courier.mine.view.ele.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Row of the express-brand lists. In edit mode the row's content is shifted to the right, making
 * room for the edit controls at its left edge; setIfLeftOffset switches between the two states.
 */
public class MyLinearLayout extends LinearLayout {

    /** How far the content moves in edit mode, in dp. */
    private static final float OFFSET_DP = 48f;

    private boolean leftOffset;

    public MyLinearLayout(Context context) {
        super(context);
    }

    public MyLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setIfLeftOffset(boolean offset) {
        // A repeated call with the same state returns at once and leaves the children's
        // translations as they are.
        if (leftOffset == offset) {
            return;
        }
        leftOffset = offset;
        // Converts dp to px: on a density-2.0 screen 48dp becomes 96px. Turning the offset off
        // sets 0.
        float px = offset ? OFFSET_DP * getResources().getDisplayMetrics().density : 0f;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationX(px);
        }
    }

    public boolean isLeftOffset() {
        return leftOffset;
    }
}
