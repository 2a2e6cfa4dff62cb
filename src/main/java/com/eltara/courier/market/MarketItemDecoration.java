/*
 * Adds spacing around the cards of a vertical list: no gap above the first card, one gap above
 * each later card and one below the last card.
 */
package com.eltara.courier.market;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Leaves {@code space} pixels between the cards of a vertical market list: above every item but
 * the first, and below the last one.
 */
public class MarketItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    public MarketItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A view with no adapter position, for example during a removal animation, is given no
        // offsets.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        // With space 16 and three items: item 0 gets top 0, items 1 and 2 get top 16, and item 2
        // also gets bottom 16.
        outRect.top = position == 0 ? 0 : space;
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        // The bottom gap depends on the adapter's current count, so after an insert at the end the
        // old last item only loses its gap when its offsets are computed again.
        if (adapter != null && position == adapter.getItemCount() - 1) {
            outRect.bottom = space;
        }
    }
}
