/*
 * Spaces out RecyclerView grid cells by setting each item's offsets from its column and row. Items
 * after the first row get a top gap, and the horizontal gap is split so that every column gets the
 * same total inset.
 */
package com.eltara.util;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class GridSpaceItemDecoration extends RecyclerView.ItemDecoration {

    //列数
    private int mSpanCount;
    //列距
    private int mColumnSpacing;
    //行距
    private int mRowSpacing;

    public GridSpaceItemDecoration(int spanCount, int rowSpacing, int columnSpacing) {
        this.mSpanCount = spanCount;
        this.mRowSpacing = rowSpacing;
        this.mColumnSpacing = columnSpacing;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int childIndex = parent.getChildAdapterPosition(view);
        int column = childIndex % mSpanCount;
        //设置左右间距
        outRect.left = column * mColumnSpacing / mSpanCount;
        outRect.right = mColumnSpacing - (column + 1) * mColumnSpacing / mSpanCount;
        //设置行间距
        if (childIndex >= mSpanCount) {
            outRect.top = mRowSpacing;
        }
    }
}
