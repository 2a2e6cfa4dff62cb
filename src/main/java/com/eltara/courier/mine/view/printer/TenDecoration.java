/*
 * Gives every RecyclerView item the same top offset and no side or bottom offset, turning 10dp
 * into pixels from the item view's screen density on each layout pass.
 */
package com.eltara.courier.mine.view.printer;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Puts a 10dp gap above every item of a list, so the cards stand apart from one another and from
 * the top of the list.
 */
public class TenDecoration extends RecyclerView.ItemDecoration {

    private static final float GAP_DP = 10f;

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        // Math.round gives whole pixels: at density 2.75, 10dp is 27.5 and becomes 28px.
        int gap = Math.round(GAP_DP * view.getResources().getDisplayMetrics().density);
        outRect.set(0, gap, 0, 0);
    }
}
