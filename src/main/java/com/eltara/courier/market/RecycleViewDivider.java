/*
 * Draws a divider drawable after every child of a linear list. getItemOffsets reserves the
 * divider's thickness after each item, below it or to its right, and onDraw paints the drawable
 * into that reserved strip. Both steps take the thickness from thickness(), so the reserved space
 * and the drawn strip always match.
 */
package com.eltara.courier.market;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws a divider drawable between the items of a list; {@code orientation} is the list's
 * (LinearLayoutManager.VERTICAL = 1: the divider runs under each item, HORIZONTAL = 0: to its
 * right). The drawable's intrinsic height (or width) is the divider's thickness.
 */
public class RecycleViewDivider extends RecyclerView.ItemDecoration {

    private final int orientation;
    private final Drawable divider;

    public RecycleViewDivider(Context context, int orientation, @DrawableRes int drawableId) {
        // Any value other than the two LinearLayoutManager constants is rejected at construction,
        // so the later methods only ever test for VERTICAL.
        if (orientation != LinearLayoutManager.VERTICAL && orientation != LinearLayoutManager.HORIZONTAL) {
            throw new IllegalArgumentException("orientation must be VERTICAL or HORIZONTAL");
        }
        this.orientation = orientation;
        // The drawable can be null; then thickness is 0 and onDraw draws nothing.
        this.divider = ContextCompat.getDrawable(context, drawableId);
    }

    private int thickness() {
        if (divider == null) {
            return 0;
        }
        int size = orientation == LinearLayoutManager.VERTICAL
                ? divider.getIntrinsicHeight() : divider.getIntrinsicWidth();
        // A drawable with no intrinsic size reports -1, which is clamped to 0 so no negative
        // offset is reserved.
        return Math.max(size, 0);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        if (orientation == LinearLayoutManager.VERTICAL) {
            // Every item, the last one included, gets the gap, so the list also ends with a
            // divider.
            outRect.set(0, 0, 0, thickness());
        } else {
            outRect.set(0, 0, thickness(), 0);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (divider == null) {
            return;
        }
        int size = thickness();
        int childCount = parent.getChildCount();
        if (orientation == LinearLayoutManager.VERTICAL) {
            int left = parent.getPaddingLeft();
            // A vertical divider spans the list's width inside its left and right padding,
            // whatever each child's own width is.
            int right = parent.getWidth() - parent.getPaddingRight();
            for (int i = 0; i < childCount; i++) {
                View child = parent.getChildAt(i);
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                // The divider starts right under the child's bottom margin: a child with bottom
                // 200, bottomMargin 8 and a 2-pixel drawable gets bounds from 208 to 210.
                int top = child.getBottom() + params.bottomMargin;
                divider.setBounds(left, top, right, top + size);
                divider.draw(c);
            }
        } else {
            int top = parent.getPaddingTop();
            // Horizontal lists mirror this: the divider spans the height inside the padding and
            // starts right after the child's right margin.
            int bottom = parent.getHeight() - parent.getPaddingBottom();
            for (int i = 0; i < childCount; i++) {
                View child = parent.getChildAt(i);
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                int left = child.getRight() + params.rightMargin;
                divider.setBounds(left, top, left + size, bottom);
                divider.draw(c);
            }
        }
    }
}
