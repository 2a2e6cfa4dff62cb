/*
 * Gives every item fixed pixel offsets taken from the two values passed at construction.
 */
package com.eltara.base;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Spacing between list items: {@code horizontal} px on the left and right of every item and
 * {@code vertical} px below every item (and above the first one), so cards stand apart evenly.
 */
public class HVDecoration extends RecyclerView.ItemDecoration {

    private final int horizontal;
    private final int vertical;

    public HVDecoration(int horizontal, int vertical) {
        this.horizontal = horizontal;
        this.vertical = vertical;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Only the item at adapter position 0 gets a top gap; e.g. vertical 10 gives 10 px above
        // and below the first item and 10 px between later ones, since each bottom gap meets a
        // zero top.
        int top = parent.getChildAdapterPosition(view) == 0 ? vertical : 0;
        outRect.set(horizontal, top, horizontal, vertical);
    }
}
