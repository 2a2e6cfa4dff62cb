/*
 * RecyclerView decoration that draws colored divider bars between items, optionally above the
 * first item and below the last. Each bar starts at an indent when the item above has the same
 * view type. A Builder converts dp values to pixels using its context and resolves the color
 * resource, then build hands the builder to the decoration. getItemOffsets reserves space only for
 * the first and last bars. The bars between items are drawn in onDrawOver across each item's top
 * edge, without reserved space.
 */
package com.eltara.courier.base.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * recycler_view 分割线
 */
public class RecyclerIndentDivider extends RecyclerView.ItemDecoration {
    private final Builder builder;
    private final Paint mPaint;

    private RecyclerIndentDivider(Builder builder) {
        super();
        this.builder = builder;
        mPaint = new Paint();
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(builder.color);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, RecyclerView parent, @NonNull RecyclerView.State state) {
        // Hidden items, and items whose layout height is set to 0, receive no extra space.
        if (view.getVisibility() != View.VISIBLE || view.getLayoutParams().height == 0) {
            return;
        }
        final int position = parent.getChildAdapterPosition(view);
        final int lastIndex = parent.getAdapter().getItemCount() - 1;
        // outRect.set replaces the whole rectangle, so when the first item is also the last and
        // both flags are on, only the bottom offset remains.
        if (position == 0 && builder.showFirstDivider) {
            outRect.set(0, builder.dividerHeightPx, 0, 0);
        }
        if (position == lastIndex && builder.showLastDivider) {
            outRect.set(0, 0, 0, builder.dividerHeightPx);
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        final RecyclerView.Adapter<?> adapter = parent.getAdapter();
        final int lastIndex = adapter.getItemCount() - 1;
        float startX;
        float stopX;
        float startY;
        float stopY;
        float indentStart;
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View itemView = parent.getChildAt(i);
            if (itemView.getVisibility() == View.GONE) {
                continue;
            }
            final int position = parent.getChildAdapterPosition(itemView);
            // A negative position means the view has no adapter position, for example while it is
            // being removed, so it gets no divider.
            if (position < 0) {
                continue;
            }
            if (position == 0) {
                if (builder.showFirstDivider) {
                    // draw first divider
                    c.drawRect(
                            itemView.getLeft(),
                            itemView.getTop() - builder.dividerHeightPx,
                            itemView.getRight(),
                            itemView.getTop(),
                            mPaint
                    );
                }
            } else {
                // indent only between items of the same view type
                indentStart = adapter.getItemViewType(position - 1) == adapter.getItemViewType(position) ? builder.dividerIndentPx : 0;
                // The indent is applied only at the start edge; the bar always runs to the item's
                // right edge.
                startX = itemView.getLeft() + indentStart;
                stopX = itemView.getRight();
                // The bar is centred on the item's top edge: with a 2 px height and the top at
                // 100, it covers 99 to 101 and overlaps both neighbouring items.
                startY = itemView.getTop() - builder.dividerHeightPx / 2f;
                stopY = startY + builder.dividerHeightPx;
                // draw previous divider
                c.drawRect(startX, startY, stopX, stopY, mPaint);
            }
            // Only the last adapter item, and only when showLastDivider is set, gets a bar below
            // it, drawn in the space reserved by getItemOffsets.
            if (position != lastIndex || !builder.showLastDivider) {
                continue;
            }
            // draw last divider
            c.drawRect(itemView.getLeft(), itemView.getBottom(), itemView.getRight(), itemView.getBottom() + builder.dividerHeightPx, mPaint);
        }
    }

    public static class Builder {
        /**
         * context must be set before dividerIndent, color or dividerHeight, because each of them
         * reads resources from it.
         */
        private Context context;
        private boolean showLastDivider;
        private boolean showFirstDivider;
        private int dividerHeightPx;
        private int dividerIndentPx;
        private int color;

        public Builder() {
            super();
        }

        public Builder context(Context context) {
            this.context = context;
            return this;
        }

        public Builder showLastDivider() {
            this.showLastDivider = true;
            return this;
        }

        public Builder showFirstDivider() {
            this.showFirstDivider = true;
            return this;
        }

        public Builder dividerIndent(float dividerIndent) {
            dividerIndent = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dividerIndent, context.getResources().getDisplayMetrics());
            // The dp value is converted at display density, truncated to int and kept at least 1
            // px: 0.5 dp at density 2.75 gives 1.375, stored as 1, and 1 dp at density 3 gives 3.
            // Without this call the indent stays 0.
            dividerIndentPx = (int) Math.max(dividerIndent, 1);
            return this;
        }

        public Builder color(@ColorRes int color) {
            // Without this call the color stays 0, which is fully transparent.
            this.color = ResourcesCompat.getColor(context.getResources(), color, null);
            return this;
        }

        public Builder dividerHeight(float dividerHeight) {
            dividerHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dividerHeight, context.getResources().getDisplayMetrics());
            // Same conversion as the indent, so the bar height is at least 1 px once this is
            // called and 0 if it never is.
            dividerHeightPx = (int) Math.max(dividerHeight, 1);
            return this;
        }

        public RecyclerIndentDivider build() {
            return new RecyclerIndentDivider(this);
        }
    }

}
